package app.course.model

/**
 * The student's account details, kept as a row of the `user` table.
 *
 * @property lastUpdatedAt epoch milliseconds of the last refresh from the network
 */
data class AccountResult(
    @JvmField val id: Long,
    @JvmField val name: String,
    @JvmField val gender: Int,
    @JvmField val college: String,
    @JvmField val major: String,
    @JvmField val dormitory: String,
    @JvmField val birthday: String,
    @JvmField val avatarLink: String?,
    @JvmField val lastUpdatedAt: Long,
) {
    /**
     * Time left on the water account; no column holds it, so it has no value.
     */
    val remainingNanos: Long? = null
}
