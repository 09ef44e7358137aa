package status

/**
 * Whether the sign-in session is still signed in; when it is not, the hidden fields (and salt) of the
 * login form that the next login posts.
 */
data class LoginStatus(val loggedIn: Boolean, val formFields: Map<String, String>?)
