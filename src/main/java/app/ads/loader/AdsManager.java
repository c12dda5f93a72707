package app.ads.loader;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad networks the app requests from, in order of preference ("am" is AdMob). None is
 * configured until a network key is added.
 */
public class AdsManager {
    private static final AdsManager INSTANCE = new AdsManager();

    public final List<String> adNetworks = new ArrayList<>();

    public static AdsManager getInstance() {
        return INSTANCE;
    }

    public boolean hasAdNetworks() {
        return !adNetworks.isEmpty();
    }
}
