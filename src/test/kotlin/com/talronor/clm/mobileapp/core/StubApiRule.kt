package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.API_HOST_SETTING
import com.talronor.clm.stub.api.ApiServer
import org.junit.rules.ExternalResource

/**
 * Starts the stub API server on a free port of this machine for each test and points the app's
 * hosts at it through the api-host setting.
 */
class StubApiRule : ExternalResource() {
    lateinit var server: ApiServer

    override fun before() {
        server = ApiServer().start(0)
        System.setProperty(API_HOST_SETTING, server.baseUrl())
    }

    override fun after() {
        server.stop()
        System.clearProperty(API_HOST_SETTING)
    }
}
