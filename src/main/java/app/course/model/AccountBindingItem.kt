package app.course.model

/**
 * @param loadAccountInfo 加载账号信息方法
 * @param saveAccountInfo 保存账号信息方法
 */
data class AccountBindingItem(
    val accountName: String,
    val accountDescription: String,
    val usernameHint: String = "学号",
    val usernameFieldVisible: Boolean = true,
    val passwordHint: String = "密码",
    val passwordFieldVisible: Boolean = true,
    val loadAccountInfo: () -> Pair<String?, String?>,
    val saveAccountInfo: (String?, String?) -> Boolean,
    @JvmField var currentAccountInfo: Pair<String?, String?>? = null
)
