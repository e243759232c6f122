/*
 * Process-wide SDK state held in one lazily created singleton: configuration flags, user and
 * device info, id sets, caches, the current screen and scroll tracker, the activity tracker and
 * the Room database. getInstance fills most fields with defaults on first use, so callers can read
 * them before any configuration is applied. setCurrentScreen normalizes the screen name, logs it
 * as an event and replaces the scroll tracker bound to the current activity. The static locale and
 * style helpers post events or write static theme values in ContactSource. database stays null
 * until initDatabase has run.
 */
package app.flow2;

import contacts.ContactObserver;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import util.TaskLauncher;
import app.config.ConfigHolder;
import app.device.DeviceDto;
import app.home.DeepLinkHandler;

import app.insights.db.PrefsHelper;
import app.insights.db.WidgetParser;

import flow.PlaceholderType;
import app.network.NetworkConfig;
import app.paging.LoadPageContinuation;
import app.scheduler.DecisionTaskScheduler;
import analytics.event.EventBatchConfig;
import theme.ContactSource;

import app.task.ScrollListener;
import app.task.ScrollTracker;

import app.user.KeyDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import so.plotline.insights.Database.UserDatabase;

public final class SdkState {
    /* SINGLETON */
    public static SdkState instance;
    public String appKey, baseUrl;
    public Boolean enabled, debugEnabled, trackingEnabled, inAppEnabled, pushEnabled;
    public long flushIntervalMs, retryDelayMs;

    /**
     * Created on the first call without locking; later calls return the same object.
     */
    public static SdkState getInstance() {
        if (instance == null) {
            SdkState state = new SdkState();
            state.appKey  = "";
            state.baseUrl = "https://api.plotline.so";
            state.enabled         = false;
            state.debugEnabled    = false;
            state.trackingEnabled = false;
            state.inAppEnabled    = true;
            state.pushEnabled     = true;
            state.flushIntervalMs = 1000;
            state.retryDelayMs    = 500;

            /* start empty */
            KeyDispatcher userInfo = new KeyDispatcher(27);
            userInfo.userId = "";
            userInfo.anonymousId = "";
            userInfo.fcmToken = "";
            state.userInfo = userInfo;

            DeviceDto deviceInfo = new DeviceDto(10);
            deviceInfo.id = "";
            deviceInfo.version = "0";
            deviceInfo.name = "";
            deviceInfo.type = "";
            deviceInfo.label = "";
            state.deviceInfo = deviceInfo;
            state.locale          = "en";
            state.seenIds         = new HashSet<>();
            state.blockedIds      = new HashSet<>();
            state.keyValues       = new HashMap<>();
            state.sdkMode         = "NONE";
            state.pendingScreens  = new HashSet<>();
            state.activeCount     = 0;
            state.sessionCount    = 0;
            state.shownIds        = new HashSet<>();
            state.dismissedIds     = new HashSet<>();

            LoadPageContinuation cacheA = new LoadPageContinuation(1);
            cacheA.entries = new HashMap<>();
            cacheA.extras = new HashMap<>();
            state.cacheA = cacheA;
            NetworkConfig networkConfig = new NetworkConfig();
            networkConfig.sharedEntries = new ConcurrentHashMap<>();
            networkConfig.entries = new HashMap<>();
            networkConfig.items = new ArrayList<>();
            networkConfig.count = 0;
            networkConfig.primaryValue = "";
            networkConfig.secondaryValue = "";
            state.networkConfig        = networkConfig;
            LoadPageContinuation cacheB = new LoadPageContinuation(2);
            cacheB.entries = new HashMap<>();
            cacheB.extras = new HashMap<>();
            state.cacheB = cacheB;
            state.queuedFragments = new ArrayList<>();
            state.pendingEvents = new ArrayList<>();
            state.userData = new JSONObject();
            state.pendingActions = new ArrayList<>();
            state.styleConfig = ContactSource.INSTANCE;

            state.sessionState = -1;
            state.debugFlag = false;
            state.sessionId = "";
            state.currentScreen = "";
            // NATIVE makes ActivityLifecycleTracker.attachActivity take the screen name from each
            // resumed activity's class.
            state.screenSource = "NATIVE";
            state.typefaceListener = null;
            state.attributes = new HashMap();

            new HashSet();
            new ArrayList();
            state.primaryDeepLinkHandler = null;
            state.secondaryDeepLinkHandler = null;

            state.pendingPayload  = null;
            state.retryCount      = 0;
            instance = state;
        }
        return instance;
    }
    /**
     * While this is null, getCurrentActivity and getFragments return null.
     */
    public ActivityLifecycleTracker activityTracker;

    public String locale;
    public KeyDispatcher userInfo;
    public DeviceDto deviceInfo;
    public Set<String>  seenIds;
    public Set<String>  blockedIds;
    public HashMap keyValues;
    public String sdkMode;
    public Set<String>  pendingScreens;
    public int     activeCount,        sessionCount;
    public Set<String> shownIds;
    public Set<String> dismissedIds;
    public LoadPageContinuation cacheA;
    public NetworkConfig networkConfig;
    public LoadPageContinuation cacheB;
    /**
     * Tracker for the current screen; setCurrentScreen replaces it, and ActivityLifecycleTracker
     * marks it dirty on pause.
     */
    public ScrollTracker scrollListener;
    public DecisionTaskScheduler renderer;
    public EventBatchConfig eventQueue;
    public ArrayList queuedFragments;
    public ArrayList pendingEvents;
    public JSONObject userData;
    public ArrayList pendingActions;
    public ContactSource styleConfig;
    public int sessionState;
    public Boolean debugFlag;
    public String sessionId;
    public String currentScreen;
    public String screenSource;
    public TextViewTypefaceListener typefaceListener;
    public HashMap attributes;
    public List queuedItems;
    public ConfigHolder configHolder;

    public int retryCount;

    public DeepLinkHandler primaryDeepLinkHandler;
    public DeepLinkHandler secondaryDeepLinkHandler;

    public JSONObject pendingPayload;

    /** The widget action handler a CALLBACK action hands its attributes to; none until one is set. */
    public PlotlineActionHandler cachedFirst;

    /**
     * Null until initDatabase runs.
     */
    public UserDatabase database;

    /**
     * True when either the debug flag or the tracking flag is set, and both default to false; both
     * Booleans are unboxed, so neither may be null.
     */
    public final Boolean isEnabled() {
        return debugEnabled || trackingEnabled;
    }

    /**
     * Counts a session only while activeCount is non-zero, so with the default of 0 nothing
     * changes. Exceptions are swallowed, so if the refresh fails, sessionCount has already been
     * incremented.
     */
    public final void incrementSessionCount() {
        try {
            if (activeCount != 0) {
                sessionCount++;
                ContactObserver.refresh();
            }
        } catch (Exception ignored) {
        }

    }

    public final Activity getCurrentActivity() {
        ActivityLifecycleTracker tracker = activityTracker;
        if (tracker != null) {
            Activity activity = tracker.currentActivity;
            if (activity != null) {
                return activity;
            }
        }

        return null;
    }

    /**
     * Returns null when there is no tracker or current activity, and an empty list when the
     * activity is not a FragmentActivity; otherwise it returns a new list of the support fragment
     * manager's fragments.
     */
    public final ArrayList getFragments() {
        ActivityLifecycleTracker tracker = activityTracker;
        if (tracker != null && tracker.currentActivity != null) {
            ArrayList fragments = new ArrayList();
            Activity activity = tracker.currentActivity;
            if (activity != null && activity instanceof FragmentActivity) {
                fragments.addAll(((FragmentActivity) activity).getSupportFragmentManager().getFragments());
            }

            return fragments;
        } else {
            return null;
        }
    }

    /**
     * Names carry an "a:" prefix, added when missing: "Home" becomes "a:Home" and "a:Home" stays
     * as it is; a null name changes nothing.
     */
    public static void setCurrentScreen(String screenName) {
        if (screenName != null) {
            if (!screenName.startsWith("a:")) {
                screenName = "a:".concat(screenName);
            }

            SdkState current = getInstance();
            current.currentScreen = screenName;
            TextViewTypefaceListener outlet = current.typefaceListener;
            if (outlet != null) {
                // shown without the "a:" prefix
                String label = screenName == null ? "" : screenName.startsWith("a:") ? screenName.substring(2) : screenName;
                outlet.textView.setText(label);
            }

            logMessage(screenName);
            // The outgoing tracker is marked dirty before a fresh one replaces it.
            if (getInstance().scrollListener != null) {
                getInstance().scrollListener.dirty = true;
            }

            SdkState sdkState = getInstance();

            ScrollTracker tracker = new ScrollTracker();
            tracker.visibleIds = new HashSet<>();
            tracker.dirty = false;
            tracker.lastScrollTime = 0L;
            tracker.screen = screenName;
            // The new tracker starts with no visible ids and is tied to this screen name. Its
            // listener goes on the current activity's decor view so that scrolls there reach it;
            // without a current activity, the tracker is created but not attached.
            ScrollListener onScroll = tracker.listener = new ScrollListener(tracker);
            Activity act = getInstance().getCurrentActivity();
            if (act != null) {
                act.getWindow().getDecorView().getViewTreeObserver().addOnScrollChangedListener(onScroll);
            }

            sdkState.scrollListener = tracker;
            getInstance().scrollListener.track(null);
        }
    }

    public static void logMessage(String message) {
        if (message != null) {
            PlotlineUtils.trackEvent(message, null);
        }
    }

    public static void logMessageWithData(String message, JSONObject properties) {
        if (message != null) {
            PlotlineUtils.trackEvent(message, properties);
        }
    }
    
    /**
     * The locale is set in memory, reported as a locale event and persisted; a JSON failure skips
     * only the event, and a null locale changes nothing.
     */
    public static void setLocale(Context context, String locale) {
        if (locale != null) {
            getInstance().locale = locale;

            try {
                JSONObject props = new JSONObject().put("locale", locale);
                postEvent(props);
            } catch (JSONException ignored) {
            }

            PrefsHelper.putString(context, "locale", locale);
        }
    }

    /**
     * Non-null properties are handed to a WidgetParser task started by TaskLauncher; null
     * properties are dropped.
     */
    public static void postEvent(JSONObject properties) {
        if (properties != null) {
            TaskLauncher.launch(new WidgetParser(properties));
        }
    }

    /**
     * Each key is read as a string and applied to its ContactSource colour field only when
     * isValidColor accepts the value; unknown keys are ignored, and a bad value skips only that
     * key. Example: {"title": "#FF0000", "foo": "#000000"} sets titleColor if the value passes the
     * check and ignores foo. The four study*Style objects then become PlaceholderType styles, and
     * a failure in one skips those after it.
     */
    public static void applyStudyStyles(JSONObject styles) {
        if (styles != null) {
            getInstance();
            Iterator<String> keys = styles.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    String value = styles.getString(key);
                    if (ContactSource.isValidColor(value)) {
                        switch (key) {
                            case "background":
                                ContactSource.backgroundColor = value;
                                break;
                            case "description":
                                ContactSource.descriptionColor = value;
                                break;
                            case "title":
                                ContactSource.titleColor = value;
                                break;
                            case "optionText":
                                ContactSource.optionTextColor = value;
                                break;
                            case "optionBackground":
                                ContactSource.optionBackgroundColor = value;
                                break;
                            case "optionBorder":
                                ContactSource.optionBorderColor = value;
                                break;
                            case "buttonBackground":
                                ContactSource.enabledBackgroundFallback = value;
                                break;
                            case "buttonText":
                                ContactSource.enabledTextFallback = value;
                                break;
                            case "progressValue":
                                ContactSource.progressValueColor = value;
                                break;
                            case "progressBackground":
                                ContactSource.progressBackgroundColor = value;
                                break;
                            case "asteriskColor":
                                ContactSource.requiredMarkFallback = value;
                                break;
                            case "disabledButtonBackground":
                                ContactSource.disabledBackgroundFallback = value;
                                break;
                            case "disabledButtonText":
                                ContactSource.disabledTextFallback = value;
                                break;
                            default:
                                break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            try {
                if (styles.has("studyTitleStyle")) {
                    ContactSource.titleStyle = new PlaceholderType(styles.getJSONObject("studyTitleStyle"));
                }

                if (styles.has("studyDescriptionStyle")) {
                    ContactSource.descriptionStyle = new PlaceholderType(styles.getJSONObject("studyDescriptionStyle"));
                }

                if (styles.has("studyOptionStyle")) {
                    ContactSource.optionTextStyle = new PlaceholderType(styles.getJSONObject("studyOptionStyle"));
                }

                if (styles.has("studyButtonStyle")) {
                    ContactSource.buttonTextStyle = new PlaceholderType(styles.getJSONObject("studyButtonStyle"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Synchronized and idempotent: the first call builds the database, and later calls return at
     * once.
     */
    public final synchronized void initDatabase(Context context) {
        /* Room database initializer that bootstraps the db. */
        if (this.database != null) {
            return;
        }

        // Room needs a migration path from the version on disk to the current one; these five
        // steps cover 1 through 6 with DatabaseMigration variants 0 to 4.
        DatabaseMigration MIGRATION_1_2 = new DatabaseMigration(1, 2, 0);

        DatabaseMigration MIGRATION_2_3 = new DatabaseMigration(2, 3, 1);

        DatabaseMigration MIGRATION_3_4 = new DatabaseMigration(3, 4, 2);

        DatabaseMigration MIGRATION_4_5 = new DatabaseMigration(4, 5, 3);
        DatabaseMigration MIGRATION_5_6 = new DatabaseMigration(5, 6, 4);
        // The database keeps the application context rather than the caller's, so it cannot retain
        // an activity; its file is named "event-db-4".
        RoomDatabase.Builder builder = Room.databaseBuilder(context.getApplicationContext(), UserDatabase.class, "event-db-4");
        builder.addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6);
        // build does not open the file; Room opens it and runs the migrations on first access.
        this.database = (UserDatabase) builder.build();

    }
}
