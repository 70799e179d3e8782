package com.soldedor.android.data.push

import com.soldedor.android.data.push.model.RegisterDeviceTokenRequestDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Push-token registration. The call carries the user's Bearer token, so it only succeeds while
 * logged in; callers treat a failure as "try again after the next login".
 */
interface PushApi {
    @POST("push/device-token")
    suspend fun registerDeviceToken(@Body body: RegisterDeviceTokenRequestDto): Response<Unit>
}
