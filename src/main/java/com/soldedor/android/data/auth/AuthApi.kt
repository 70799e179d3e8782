/*
 * Declares the authentication endpoints as a Retrofit interface, so an implementation is generated
 * at runtime and each suspend call sends one HTTP request to a path relative to the configured
 * base URL. Endpoints typed as Response<T> hand back the status code and error body for the caller
 * to inspect. Those returning a bare DTO yield only the parsed body and throw on a non-2xx status.
 * Request and response bodies are the model-package DTOs, converted by whatever converter the
 * Retrofit instance is built with.
 */
package com.soldedor.android.data.auth

import com.soldedor.android.data.auth.model.LoginCodeRequestDto
import com.soldedor.android.data.auth.model.LoginRequestDto
import com.soldedor.android.data.auth.model.LoginResponseDto
import com.soldedor.android.data.auth.model.LogoutRequestDto
import com.soldedor.android.data.auth.model.MfaStatusResponseDto
import com.soldedor.android.data.auth.model.OtpRequestDto
import com.soldedor.android.data.auth.model.OtpVerifyDto
import com.soldedor.android.data.auth.model.PasswordResetConfirmDto
import com.soldedor.android.data.auth.model.PasswordResetRequestDto
import com.soldedor.android.data.auth.model.QrConfirmRequestDto
import com.soldedor.android.data.auth.model.RefreshRequestDto
import com.soldedor.android.data.auth.model.RefreshResponseDto
import com.soldedor.android.data.auth.model.RegisterRequestDto
import com.soldedor.android.data.auth.model.SessionDto
import com.soldedor.android.data.auth.model.SettingsRequestDto
import com.soldedor.android.data.auth.model.TotpDisableRequestDto
import com.soldedor.android.data.auth.model.TotpSetupResponseDto
import com.soldedor.android.data.auth.model.TotpVerifyRequestDto
import com.soldedor.android.data.auth.model.UserSettingsDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface AuthApi {
    /**
     * Only the parsed body is returned, so unlike login a rejected registration surfaces as a
     * thrown HttpException rather than a status code.
     */
    @POST("auth/register")
    suspend fun register(@Body body: RegisterRequestDto): LoginResponseDto

    /**
     * Wrapped in Response so a non-2xx reply's status and errorBody() can be read by the caller
     * instead of being thrown.
     */
    @POST("auth/login")
    suspend fun login(@Body body: LoginRequestDto): Response<LoginResponseDto>

    @POST("auth/qr/confirm")
    suspend fun confirmQrLogin(@Body body: QrConfirmRequestDto): Response<Unit>

    @POST("auth/login/code")
    suspend fun loginByCode(@Body body: LoginCodeRequestDto): Response<LoginResponseDto>

    @POST("auth/otp/request")
    suspend fun requestOtp(@Body body: OtpRequestDto): Response<Unit>

    @POST("auth/otp/verify")
    suspend fun verifyOtp(@Body body: OtpVerifyDto): Response<Unit>

    @POST("auth/password/reset/request")
    suspend fun requestPasswordReset(@Body body: PasswordResetRequestDto): Response<Unit>

    @POST("auth/password/reset/confirm")
    suspend fun confirmPasswordReset(@Body body: PasswordResetConfirmDto): Response<Unit>

    @POST("auth/mfa/totp/setup")
    suspend fun startTotpSetup(): TotpSetupResponseDto

    @POST("auth/mfa/totp/verify")
    suspend fun verifyTotp(@Body body: TotpVerifyRequestDto): Response<LoginResponseDto>

    @POST("auth/mfa/disable")
    suspend fun disableTotp(@Body body: TotpDisableRequestDto): Response<LoginResponseDto>

    @GET("auth/mfa/status")
    suspend fun getMfaStatus(): MfaStatusResponseDto

    @GET("auth/settings")
    suspend fun getSettings(): Response<UserSettingsDto>

    @GET("auth/sessions")
    suspend fun getSessions(): Response<List<SessionDto>>

    /**
     * Retrofit URL-encodes sessionId into the path, so an id containing a slash still fills a
     * single segment.
     */
    @DELETE("auth/sessions/{sessionId}")
    suspend fun deleteSession(@Path("sessionId") sessionId: String): Response<Unit>

    /**
     * Settings are read with GET and written with POST on the same path.
     */
    @POST("auth/settings")
    suspend fun updateSettings(@Body body: SettingsRequestDto): Response<Unit>

    /**
     * Throws on a non-2xx reply, so callers must catch to detect a refresh the server rejects.
     */
    @POST("auth/refresh")
    suspend fun refresh(@Body body: RefreshRequestDto): RefreshResponseDto

    @POST("auth/logout")
    suspend fun logout(@Body body: LogoutRequestDto?): Response<Unit>

    @POST("auth/logout-other-devices")
    suspend fun logoutOtherDevices(): Response<Unit>
}
