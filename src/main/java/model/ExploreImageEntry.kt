/*
 * Extends BaseExploreEntry with an id, a target URL and an icon URL; entering it hands the web
 * view a URI built from the target and the entry name.
 */
package model

import com.lorratix.myxdu.fragment.ExploreFragment
import explore.BaseExploreEntry
import util.IntentArgsBuilder

/**
 * An explore entry served by the app's backend: its icon is loaded from [image], and it opens its
 * [target] in the web view. The category id places it in a group.
 */
class ExploreImageEntry(
    val entryId: Int,
    name: String,
    description: String,
    categoryId: Int,
    val target: String,
    val image: String
) : BaseExploreEntry(name, description, categoryId) {
    override fun enter(fragment: ExploreFragment) {
        fragment.openWebView(IntentArgsBuilder.build(mapOf("target" to target, "title" to name)))
    }
}
