/*
 * Contract for explore items with an id, a name and an enter action, plus a shared map of section
 * titles keyed 0, 1 and 2.
 */
package explore;

import kotlin.collections.MapsKt;
import com.lorratix.myxdu.R;
import com.lorratix.myxdu.base.application.MyXdu;
import com.lorratix.myxdu.fragment.ExploreFragment;

import java.util.Map;

import kotlin.Pair;

import okhttp3.OkHttpClient;

public interface ExploreItem {

    public static final Titles titles = Titles.instance;

    public final class Titles {

        public static final Titles instance = new Titles();

        public static final Map<Integer, String> titlesById;

        static {
            // The titles are resolved once, when Titles is initialized, from the application
            // context's strings. The context must be ready when Titles is first used, and later
            // resource changes do not reach the map.
            var pairs = new Pair[3];
            Integer key = 0;
            // Reading the field initializes MyXdu.
            final OkHttpClient httpClient = MyXdu.Companion.getOkHttpClient();
            pairs[0] = new Pair<>(key, MyXdu.Companion.getContext().getString(R.string.study));
            key = 1;
            pairs[1] = new Pair<>(key, MyXdu.Companion.getContext().getString(R.string.life));
            key = 2;
            pairs[2] = new Pair<>(key, MyXdu.Companion.getContext().getString(R.string.section_links));
            titlesById = MapsKt.mapOf(pairs);
        }
    }

    void enter(ExploreFragment fragment);

    int getId();

    String getName();
}
