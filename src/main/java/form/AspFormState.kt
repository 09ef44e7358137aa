package form

/**
 * The hidden fields of an ASP.NET form page, sent back with each post-back to it.
 */
data class AspFormState(
    val eventTarget: String,
    val eventArgument: String,
    val viewState: String,
    val viewStateGenerator: String,
    val eventValidation: String
)
