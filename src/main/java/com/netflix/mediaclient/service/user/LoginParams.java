/*
 * Holds the values of one password sign-in attempt. Every field is final and set once by the
 * constructor, and the getters return them unchanged. The login request reads these getters when
 * it builds its GraphQL sign-in operation.
 */
package com.netflix.mediaclient.service.user;

/** What the password sign-in sends: login id, password, country, the reCAPTCHA result and the avatar size. */
public final class LoginParams {
    private final String loginId;
    private final String password;
    private final String formattedCountryCode;
    private final String countryCode;
    private final boolean isPhoneLogin;
    private final long recaptchaResponseTime;
    private final String recaptchaToken;
    private final String recaptchaError;
    private final AuthFailureError avatarSize;

    /**
     * Nothing is validated here, so nulls are kept as given. The login request wraps the country
     * code and the reCAPTCHA token and error so that a null becomes an absent value.
     */
    public LoginParams(String loginId, String password, String formattedCountryCode, String countryCode,
                       boolean isPhoneLogin, long recaptchaResponseTime, String recaptchaToken,
                       String recaptchaError, AuthFailureError avatarSize) {
        this.loginId = loginId;
        this.password = password;
        this.formattedCountryCode = formattedCountryCode;
        this.countryCode = countryCode;
        this.isPhoneLogin = isPhoneLogin;
        this.recaptchaResponseTime = recaptchaResponseTime;
        this.recaptchaToken = recaptchaToken;
        this.recaptchaError = recaptchaError;
        this.avatarSize = avatarSize;
    }

    /** The email or phone number. */
    public String JSONException() {
        return loginId;
    }

    public String ParseError() {
        return password;
    }

    public String AuthFailureError() {
        return countryCode;
    }

    /** reCAPTCHA response time in ms. */
    public Long NetworkError() {
        // The primitive field is autoboxed, so the result is never null and the login request
        // always sends it as present; a time of 0 is sent as 0.
        return recaptchaResponseTime;
    }

    /** reCAPTCHA token. */
    public String values() {
        return recaptchaToken;
    }

    /** reCAPTCHA error. */
    public String NoConnectionError() {
        return recaptchaError;
    }

    /**
     * May be null; the login request then falls back to SIZE_320.
     */
    public AuthFailureError valueOf() {
        return avatarSize;
    }
}
