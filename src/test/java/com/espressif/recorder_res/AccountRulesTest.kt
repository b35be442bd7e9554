/*
 * JVM tests of account rules that need no server: account and password checks, how RestJsonResult
 * reads status from a body, null optional fields in user info, sign-out on some statuses, and the
 * keys written into request bodies. Responses are built directly as HttpResponse objects with HTTP
 * code 200, so only the body decides each outcome.
 */
package com.espressif.recorder_res

import com.espressif.recorder_res.event.LogoutEvent
import com.espressif.recorder_res.model.user.User
import com.espressif.recorder_res.request.rest.RestJsonResult
import com.espressif.recorder_res.request.rest.user.RegisterRequest
import com.espressif.recorder_res.request.rest.user.UserInfoGetResult
import com.espressif.recorder_res.request.rest.user.UserInfoPutRequest
import com.espressif.recorder_res.utils.UserUtils
import com.github.brabeza.http.HttpResponse
import com.google.gson.JsonParser
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountRulesTest {
    /**
     * Wraps a body in a 200 response; a null body gives a response with no body bytes.
     */
    private fun result(body: String?) = RestJsonResult(HttpResponse(200, "OK", emptyMap(), body?.toByteArray()))

    @Test
    fun checkAccountNormalisesPhoneNumbersAndAcceptsEmails() {
        // An 11-digit number without a plus comes back with +86 in front; a 10-digit one is
        // rejected with null.
        assertEquals("+8613800000000", UserUtils.checkAccount("13800000000"))
        assertEquals("+447700900123", UserUtils.checkAccount("+447700900123"))
        assertEquals("ann@mail.example.com", UserUtils.checkAccount("ann@mail.example.com"))
        assertNull(UserUtils.checkAccount("1380000000"))
        assertNull(UserUtils.checkAccount("ann"))
        assertNull(UserUtils.checkAccount(""))
    }

    @Test
    fun checkPasswordNeedsSixToTwoHundredFiftyFiveCharactersWithALetterAndADigit() {
        assertTrue(UserUtils.checkPassword("abc12!"))
        assertFalse(UserUtils.checkPassword("abc12"))
        assertFalse(UserUtils.checkPassword("abcdefg"))
        assertFalse(UserUtils.checkPassword("1234567"))
        // 255 characters pass and 256 fail; 5 characters, letters only and digits only also fail.
        assertTrue(UserUtils.checkPassword("a1" + "x".repeat(253)))
        assertFalse(UserUtils.checkPassword("a1" + "x".repeat(254)))
        assertFalse(UserUtils.checkPassword(null))
    }

    @Test
    fun successNeedsBodyStatus200AndOtherBodiesLeaveStatusNull() {
        // Success needs status 200 inside the body; the HTTP code alone is not enough.
        assertTrue(result("""{"status":200}""").success)
        result("""{"status":10101,"message":"No such account"}""").let {
            assertFalse(it.success)
            assertEquals(10101, it.status)
            assertEquals("No such account", it.errMessage)
        }
        // A body that is not JSON, or no body at all, leaves status null.
        result("not json").let { assertFalse(it.success); assertNull(it.status) }
        result(null).let { assertFalse(it.success); assertNull(it.status) }
    }

    @Test
    fun userInfoReadsJsonNullOptionalFieldsAsAbsent() {
        // JSON nulls in optional fields must come out as Kotlin null.
        val info = UserInfoGetResult(HttpResponse(200, "OK", emptyMap(), """{"status":200,"id":7,"user_code":"c","birthday":"2000-01-01",
            "country":"FR","first_lang":"fr","point":3,"province":null,"second_lang":null,"consignee_def":null}""".toByteArray()))
        assertEquals(listOf<Any?>(7, "FR", null, null, null), listOf(info.uid, info.country, info.province, info.secondLang, info.consigneeDef))
    }

    class Listener {
        val events = mutableListOf<LogoutEvent>()
        @Subscribe
        fun on(event: LogoutEvent) { events.add(event) }
    }

    @Test
    fun tokenStatusesSignOutAndPostTheUsersUuid() {
        val listener = Listener()
        EventBus.getDefault().register(listener)
        try {
            // Building the result alone must sign out the current user for each of these statuses
            // and post an event carrying that user's uuid.
            for (status in listOf(10012, 10013, 10016)) {
                val user = User().also { User.login(it) }
                result("""{"status":$status}""")
                assertNull(User.user())
                assertEquals(user.uuid, listener.events.last().userUUID)
            }
            // Status 10011 must leave the user signed in and post nothing, so the count stays at
            // 3.
            User.login(User())
            result("""{"status":10011}""")
            assertTrue(User.user() != null)
            assertEquals(3, listener.events.size)
        } finally {
            // Unregistered in finally so the listener does not stay on the shared default bus
            // after a failure.
            EventBus.getDefault().unregister(listener)
        }
    }

    @Test
    fun requestBodiesCarryTheKeysTheServerReads() {
        // Reads the private getRequestBody through reflection and decodes it as a string.
        val body = { r: Any -> r.javaClass.getDeclaredMethod("getRequestBody").let { it.isAccessible = true; String(it.invoke(r) as ByteArray) } }
        // The three null arguments leave no keys; only the seven given fields appear.
        val register = JsonParser.parseString(body(RegisterRequest("a@b.cn", "123456", "pw1234", null, "male", "2000-01-01", "GB", null, "en", null))).asJsonObject
        assertEquals(setOf("account", "verificationCode", "password", "gender", "birthday", "country", "first_lang"), register.keySet())
        // VALUE_NULL writes an explicit JSON null for province, while a plain null argument is
        // left out of the body.
        val put = JsonParser.parseString(body(UserInfoPutRequest("t", null, "GB", UserInfoPutRequest.VALUE_NULL, null, "zh"))).asJsonObject
        assertTrue(put["province"].isJsonNull)
        assertEquals(setOf("country", "province", "second_lang"), put.keySet())
    }
}
