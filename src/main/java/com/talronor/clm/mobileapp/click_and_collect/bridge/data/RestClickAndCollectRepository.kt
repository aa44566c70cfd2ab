/*
 * An empty interface, so implementers provide no members.
 */
package com.talronor.clm.mobileapp.click_and_collect.bridge.data

interface RestClickAndCollectRepository {

}
