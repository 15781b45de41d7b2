/*
 * Keeps the purchase module's flags, timers and counters in one private SharedPreferences file,
 * reached through a single lazily created instance. Most getters go through bool, lng or integer,
 * which check the key first so that an unwritten key reads as null rather than a default. Every
 * setter ends in put, which picks the typed editor call from the value's runtime class and removes
 * the key when given null. Several accessor pairs are aliases that read or write another pair's
 * key, so a write under one name shows up under the other.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The in-app-purchase module's own preferences (file "iap_prefs"): sale-off state and timers, paywall/VIP
 * flags and counters. One instance per process; values are read and written through SharedPreferences, so
 * they survive restarts. Getters return null for a value never written.
 */
public class AppPrefs {
    /**
     * Volatile so the double-checked null test in getInstance sees a fully built instance from any
     * thread.
     */
    private static volatile AppPrefs instance;
    private final SharedPreferences prefs;

    private AppPrefs(Context context) {
        // Taking the application context means the singleton holds no reference to the activity or
        // service that first asked for it.
        prefs = context.getApplicationContext().getSharedPreferences("iap_prefs", Context.MODE_PRIVATE);
    }

    public static AppPrefs getInstance(Context context) {
        // The first call's context creates the instance; contexts passed on later calls are
        // ignored.
        if (instance == null) {
            synchronized (AppPrefs.class) {
                if (instance == null) instance = new AppPrefs(context);
            }
        }
        return instance;
    }

    public static AppPrefs get(Context context) {
        return getInstance(context);
    }

    public static AppPrefs getPrefs(Context context) {
        return getInstance(context);
    }

    private Boolean bool(String key) {
        // The contains check keeps a stored false apart from a missing key; the default passed to
        // getBoolean is never returned.
        return prefs.contains(key) ? prefs.getBoolean(key, false) : null;
    }

    private Long lng(String key) {
        return prefs.contains(key) ? prefs.getLong(key, 0L) : null;
    }

    private Integer integer(String key) {
        // For example, getIapOpenCount is null before the first write, so a caller that counts
        // opens must treat null as 0 before adding 1.
        return prefs.contains(key) ? prefs.getInt(key, 0) : null;
    }

    private void put(String key, Object value) {
        SharedPreferences.Editor e = prefs.edit();
        // Writing null deletes the key, so the matching getter goes back to returning null, not
        // false or 0.
        if (value == null) e.remove(key);
        else if (value instanceof Boolean) e.putBoolean(key, (Boolean) value);
        else if (value instanceof Long) e.putLong(key, (Long) value);
        else if (value instanceof Integer) e.putInt(key, (Integer) value);
        else e.putString(key, value.toString());
        // apply() changes the in-memory values at once and writes to disk in the background, so a
        // read right after a set already sees the new value.
        e.apply();
    }

    // Sale-off state
    public Boolean getSaleOff() { return bool("sale_off"); }
    public void setSaleOff(Boolean v) { put("sale_off", v); }
    /**
     * Reads and writes the same "sale_off" key as getSaleOff/setSaleOff, so the two pairs always
     * agree.
     */
    public Boolean getSaleOffEnabled() { return bool("sale_off"); }
    public void setSaleOffEnabled(Boolean v) { put("sale_off", v); }
    public Boolean getSaleOffRunning() { return bool("sale_off_running"); }
    public void setSaleOffRunning(Boolean v) { put("sale_off_running", v); }
    /** False until the sale-off alert has shown. */
    public Boolean getSaleOffShown() { return prefs.getBoolean("sale_off_shown", false); }
    public void setSaleOffShown(Boolean v) { put("sale_off_shown", v); }
    public Boolean getSaleOffActive() { return bool("sale_off_active"); }
    public void setSaleOffActive(Boolean v) { put("sale_off_active", v); }
    public Long getSaleOffStartTime() { return lng("sale_off_start_time"); }
    public void setSaleOffStartTime(Long v) { put("sale_off_start_time", v); }
    public Long getSaleOffEndTime() { return lng("sale_off_end_time"); }
    public void setSaleOffEndTime(Long v) { put("sale_off_end_time", v); }
    public Boolean getShowSaleOffCountdown() { return bool("show_sale_off_countdown"); }
    public void setShowSaleOffCountdown(Boolean v) { put("show_sale_off_countdown", v); }
    public Boolean getSaleOffInAppHasBought() { return bool("sale_off_in_app_has_bought"); }
    public void setSaleOffInAppHasBought(Boolean v) { put("sale_off_in_app_has_bought", v); }
    public Boolean getSaleOffInAppShowAlert() { return bool("sale_off_in_app_show_alert"); }
    public void setSaleOffInAppShowAlert(Boolean v) { put("sale_off_in_app_show_alert", v); }
    public Boolean isOfferEnabled() { return bool("offer_enabled"); }
    public void setOfferEnabled(Boolean v) { put("offer_enabled", v); }
    public Boolean isNotifyInApp() { return bool("notify_in_app"); }
    public void setNotifyInApp(Boolean v) { put("notify_in_app", v); }
    /** When a paywall was left and the sale reminder scheduled: the sale-off's start. */
    public Long getLastNotifyTime() { return getSaleOffStartTime(); }
    /**
     * Writes "sale_off_start_time", so getSaleOffStartTime returns whatever is set here.
     */
    public void setLastNotifyTime(Long v) { setSaleOffStartTime(v); }

    // Close button and invite countdown
    public Long getCloseButtonDelay() { return lng("close_button_delay"); }
    public void setCloseButtonDelay(Long v) { put("close_button_delay", v); }
    /**
     * Converts seconds to a Long under "close_button_delay" so getCloseButtonDelay reads it back:
     * 5 is stored as 5L, and null removes the key.
     */
    public void setDelayButtonXCloseIapVisible(Integer seconds) { setCloseButtonDelay(seconds == null ? null : seconds.longValue()); }
    public Long getInviteCountdown() { return lng("invite_countdown"); }
    public void setInviteCountdown(Long v) { put("invite_countdown", v); }

    // Paywall / VIP flags and counters
    public Boolean isPremium() { return bool("premium"); }
    public void setPremium(Boolean v) { put("premium", v); }
    public Boolean isVipUser() { return bool("vip_user"); }
    public void setVipUser(Boolean v) { put("vip_user", v); }
    public Boolean getVipRequested() { return bool("vip_requested"); }
    public void setVipRequested(Boolean v) { put("vip_requested", v); }
    public Boolean isLimitedVersion() { return bool("limited_version"); }
    public void setLimitedVersion(Boolean v) { put("limited_version", v); }
    public Boolean isWaitBeforeMH403() { return bool("wait_before_mh403"); }
    public void setWaitBeforeMH403(Boolean v) { put("wait_before_mh403", v); }
    public Boolean getPurchaseEvent1h() { return bool("purchase_event_1h"); }
    public void setPurchaseEvent1h(Boolean v) { put("purchase_event_1h", v); }
    public Boolean getLifetimePurchased() { return bool("lifetime_purchased"); }
    public void setLifetimePurchased(Boolean v) { put("lifetime_purchased", v); }
    public Boolean getPurchased() { return bool("purchased"); }
    public void setPurchased(Boolean v) { put("purchased", v); }
    /**
     * Unlike the typed getters, this reads getString directly, which also gives null when the key
     * was never written.
     */
    public String getPurchasedPackType() { return prefs.getString("purchased_pack_type", null); }
    public void setPurchasedPackType(String v) { put("purchased_pack_type", v); }
    public Boolean getAdsConsent() { return bool("ads_consent"); }
    public void setAdsConsent(Boolean v) { put("ads_consent", v); }
    public Boolean getShowHeaderAlert() { return bool("show_header_alert"); }
    public void setShowHeaderAlert(Boolean v) { put("show_header_alert", v); }
    public String getAgeGroup() { return prefs.getString("age_group", null); }
    public void setAgeGroup(String v) { put("age_group", v); }
    public Integer getIapOpenCount() { return integer("iap_open_count"); }
    public void setIapOpenCount(Integer v) { put("iap_open_count", v); }
    public Long getSubUpdateTime() { return lng("sub_update_time"); }
    public void setSubUpdateTime(Long v) { put("sub_update_time", v); }
    public Boolean getAbTestingEnabled() { return bool("ab_testing_enabled"); }
    public void setAbTestingEnabled(Boolean v) { put("ab_testing_enabled", v); }
    public Integer getAbTestingInApp() { return integer("ab_testing_in_app"); }
    public void setAbTestingInApp(Integer v) { put("ab_testing_in_app", v); }
    /** The config's sale-off test runs the sale-off countdown. */
    public Boolean getAbTestingIapSaleOff() { return getShowSaleOffCountdown(); }
    /**
     * Writes "show_sale_off_countdown", the same key as setShowSaleOffCountdown.
     */
    public void setAbTestingIapSaleOff(Boolean v) { setShowSaleOffCountdown(v); }
    /**
     * Stores under "ab_testing_enabled"; the value is read back through getAbTestingEnabled.
     */
    public void setAbTestingIapLifetime(Boolean v) { setAbTestingEnabled(v); }
    public Boolean getAbTestingCloseIap() { return bool("ab_testing_close_iap"); }
    public void setAbTestingCloseIap(Boolean v) { put("ab_testing_close_iap", v); }
    public Boolean getIapFirst() { return bool("iap_first"); }
    public void setIapFirst(Boolean v) { put("iap_first", v); }
    public Boolean getIapSecond() { return bool("iap_second"); }
    public void setIapSecond(Boolean v) { put("iap_second", v); }
    public Integer getCountShowInviteIap() { return integer("count_show_invite_iap"); }
    /**
     * Stored as an Integer, so it is read back with integer(); it is null until the first write.
     */
    public void setCountShowInviteIap(Integer v) { put("count_show_invite_iap", v); }
    public Integer getVipUnlockCount() { return integer("vip_unlock_count"); }
    public void setVipUnlockCount(Integer v) { put("vip_unlock_count", v); }
    public Boolean isLifetimeBannerShown() { return bool("lifetime_banner_shown"); }
    public void setLifetimeBannerShown(Boolean v) { put("lifetime_banner_shown", v); }
    public Boolean isYearSaveVisible() { return bool("year_save_visible"); }
    public void setYearSaveVisible(Boolean v) { put("year_save_visible", v); }
}
