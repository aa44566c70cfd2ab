/*
 * Contracts for web component data held in Realm lists: a component with a code holds attribute
 * groups, and each group holds coded, named and typed values.
 */
package com.talronor.clm.mobile.enterprise.omv.web_component.data.model

import io.realm.RealmList

interface OmvWebComponentDataContract {
    interface OmvWebComponent {
        val code: String
        val items: RealmList<out OmvWebComponentAttributes>
    }

    interface OmvWebComponentAttributes {
        var id: String?
        val code: String
        val attributes: RealmList<out OmvWebComponentAttribute>
    }

    interface OmvWebComponentAttribute {
        val code: String
        val name: String
        val typeCode: String
        val value: String
        var normalizedValue: String?
    }
}
