// Stand-in, not a real ad network: the inventory behind the stand-ins of the Baidu and fusion ad
// SDKs in stubs/. An app or a test serves placement ids here; each stand-in answers its loads
// from it, and keeps here every bidding report it receives.
package adnetwork;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public final class AdInventory {
    /** The code a failure callback carries for a placement id that is not served. */
    public static final int NO_FILL = 40400;

    /** What a placement id serves: an eCPM level and, for native ads, its material. */
    public static final class Fill {
        public String ecpmLevel;
        public String title;
        public String desc;
        public String imageUrl;
        public String iconUrl;
        public String logoUrl;
    }

    /** A bidding report as it reached the network. */
    public static final class Bid {
        public final String posId;
        public final boolean won;
        public final String value;
        public final Map<String, Object> ext;

        Bid(String posId, boolean won, String value, Map<String, Object> ext) {
            this.posId = posId;
            this.won = won;
            this.value = value;
            this.ext = ext;
        }
    }

    private static final Map<String, Fill> SERVED = new HashMap<>();
    private static final List<Bid> BIDS = new ArrayList<>();

    private AdInventory() {
    }

    /** Serves posId at the given eCPM level; the returned fill takes native material. */
    public static Fill serve(String posId, String ecpmLevel) {
        Fill fill = new Fill();
        fill.ecpmLevel = ecpmLevel;
        SERVED.put(posId, fill);
        return fill;
    }

    /** Answers a load later on the main looper, with the served fill or a no-fill message. */
    public static void request(String posId, Consumer<Fill> loaded, Consumer<String> failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Fill fill = SERVED.get(posId);
            if (fill != null) {
                loaded.accept(fill);
            } else {
                failed.accept("no ad served for " + posId);
            }
        });
    }

    /** Runs shown once view is on screen: at once if it is there already. */
    public static void whenShown(View view, Runnable shown) {
        if (view.isAttachedToWindow()) {
            shown.run();
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                shown.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public static void report(String posId, boolean won, String value, Map<String, Object> ext) {
        BIDS.add(new Bid(posId, won, value, ext));
    }

    /** The bidding reports received for posId, oldest first. */
    public static List<Bid> bids(String posId) {
        List<Bid> found = new ArrayList<>();
        for (Bid bid : BIDS) {
            if (bid.posId.equals(posId)) {
                found.add(bid);
            }
        }
        return found;
    }
}
