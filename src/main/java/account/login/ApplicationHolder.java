/*
 * Keeps static references to the Application and to the activity in front, and passes activity
 * lifecycle events to the ActivityStateListener list held by DataStore. getApplication fills the
 * cached Application lazily by reflection when registerLifecycleCallbacks has not set it.
 * registerLifecycleCallbacks installs one callback object that updates currentActivity on resume
 * and destroy, and forwards created, resumed, stopped and destroyed events. getCurrentActivity and
 * resolveActivity read the field those callbacks write, so without registration it changes only
 * through setCurrentActivity. The remaining static methods call one another in chains that each
 * end in an empty method, so they change no state.
 */
package account.login;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.lang.reflect.Method;
import java.util.List;

public abstract class ApplicationHolder {
    /**
     * Cache shared by getApplication and registerLifecycleCallbacks; once it is non-null,
     * getApplication returns it without any reflection.
     */
    public static Application application;
    /**
     * Written through setCurrentActivity by the resume and destroy callbacks; it keeps a strong
     * reference to the activity until another activity resumes or this one is destroyed.
     */
    public static Activity currentActivity;

    public static Application getApplication() {
        // Starts a chain of static calls that ends in the empty dispatchIntText; it has no effect
        // on the lookup below.
        dispatchDoubleText2(242872.0, "expressingGratitude935995");
        // Reflection is tried only while nothing is cached; a null result leaves the field null,
        // so the next call tries both routes again.
        if (application == null){
            Class<?> activityThread = null;
            try {
                // ActivityThread.currentApplication is a hidden platform method, so it is reached
                // by reflection; a missing class or method lands in the catch, and the AppGlobals
                // route is tried next.
                activityThread = Class.forName("android.app.ActivityThread");
                Method method = activityThread.getMethod("currentApplication");
                application = (Application) method.invoke(null, (Object[]) null);
                if (application != null) {
                    return application;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Fall back to AppGlobals when ActivityThread yields no application
            try {
                Class<?> appGlobals =  Class.forName("android.app.AppGlobals");
                Method method = appGlobals.getMethod("getInitialApplication");
                application = (Application) method.invoke(null, (Object[]) null);
                if (application != null) {
                    return application;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Null when both lookups failed or returned null; getAppContext dereferences this result
        // without a check.
        return application;
    }


    /**
     * Stores app as the cached Application even when it is null. It then forwards activity create,
     * resume, stop and destroy events to the activity listeners from DataStore. Calling it twice
     * registers a second set of callbacks, so each event would reach the listeners twice.
     */
    public static void registerLifecycleCallbacks(Application app){
        // Chain through warmUp that ends in the empty dispatchLongIntLong; the argument plays no
        // part.
        scheduleWarmUp(943140.0);
        try {
            application = app;
            if (app != null) {
                // One anonymous callback receives events for every activity of the app, and it
                // reads the listener list from DataStore on each event, so listeners added after
                // registration are still reached.
                app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                        // For every event, listeners receive the application context, not the
                        // activity itself.
                        List<ActivityStateListener> lifecycleListenerList = DataStore.getInstance().getActivityListeners();
                        if (lifecycleListenerList != null) {
                            for (ActivityStateListener lifecycleListener : lifecycleListenerList) {
                                lifecycleListener.onCreated(activity.getApplicationContext());
                            }
                        }
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        // Activities whose local class name contains Util or Feedback are skipped
                        // on resume: they never become the current activity and listeners get no
                        // onResumed for them, though they still produce onCreated, onStopped and
                        // onDestroyed.
                        if(!activity.getLocalClassName().contains("Util") &&
                                !activity.getLocalClassName().contains("Feedback")
                        ){
                            setCurrentActivity(activity);
                            try {
                                // getMethod finds only public methods, inherited ones included, so
                                // the first message is logged only when the activity class exposes
                                // onActivityResult as public; otherwise NoSuchMethodException
                                // leads to the second message. The check only logs.
                                Method  onActivityResultMethod = activity.getClass().getMethod("onActivityResult",int.class,int.class,Intent.class);
                                if(onActivityResultMethod!=null){
                                    LogUtil.logLongMessage("Activity already has onActivityResult method: "+activity.getClass().getSimpleName());
                                }
                            } catch (NoSuchMethodException e) {
                                LogUtil.logLongMessage("Activity does not have onActivityResult method: "+activity.getClass().getSimpleName());
                            }
                            List<ActivityStateListener> lifecycleListenerList = DataStore.getInstance().getActivityListeners();
                            if (lifecycleListenerList != null) {
                                for (ActivityStateListener lifecycleListener : lifecycleListenerList) {
                                    lifecycleListener.onResumed(activity.getApplicationContext());
                                }
                            }
                        }
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                        List<ActivityStateListener> lifecycleListenerList = DataStore.getInstance().getActivityListeners();
                        if (lifecycleListenerList != null) {
                            for (ActivityStateListener lifecycleListener : lifecycleListenerList) {
                                lifecycleListener.onStopped(activity.getApplicationContext());
                            }
                        }
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        // Clears only when the destroyed instance is the stored one. Example: A
                        // resumes, B resumes, then A is destroyed; the field holds B and keeps it.
                        // Clearing runs before listeners are told, so a listener sees null for the
                        // destroyed activity.
                        if (getCurrentActivity() != null){
                            if (getCurrentActivity() == activity) {
                                setCurrentActivity(null);
                            }
                        }

                        List<ActivityStateListener> lifecycleListenerList = DataStore.getInstance().getActivityListeners();
                        if (lifecycleListenerList != null) {
                            for (ActivityStateListener lifecycleListener : lifecycleListenerList) {
                                lifecycleListener.onDestroyed(activity.getApplicationContext());
                            }
                        }
                    }
                });
            }
        }catch (Exception e){
            // A failure while registering is only printed; the application field was already set
            // above.
            e.printStackTrace();
        }
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static Activity resolveActivity() {
        // Same result as getCurrentActivity, after a call chain that ends in the empty queueInt.
        dispatchLongDoubleLong(197771L, 149057.0, 624304L);
        return currentActivity;
    }

    public static Context getAppContext() {
        dispatchTextPair("rubyRed106273", "ignitingSpark298814");
        // Throws NullPointerException when getApplication finds no Application.
        return ApplicationHolder.getApplication().getApplicationContext();
    }

    /**
     * Returns its argument so a caller can set and use the activity in one expression; passing
     * null clears the current activity.
     */
    public static Activity setCurrentActivity(Activity activity) {
        ApplicationHolder.currentActivity = activity;
        return activity;
    }

    public static void prepareTracking() {
        dispatchDoubleLong(139377.0, 478889L);
    }

    public static void warmUp() {
        dispatchIntLong(253070, 453854L);
    }

    public static void resetState() {
        dispatchIntLongText(595849, 320027L, "sixthSense601480");
    }

    /**
     * The argument is ignored; only warmUp runs.
     */
    public static void scheduleWarmUp(double pickCaptain) {
        warmUp();
    }

    public static void initDefaults() {
        dispatchTextTriple("developmentalStage604347", "dashingHope55663", "entertainingIdea23068");
    }

    /**
     * Start of the warmUp chain: dispatchLongInt, dispatchIntDouble, dispatchLongTextLong,
     * dispatchIntLongInt, dispatchLongText and queueEvent follow, ending in dispatchLongIntLong,
     * which does nothing. Arguments are passed on or replaced by constants but never stored.
     */
    public static void dispatchIntLong(int intent, long seed) {
        dispatchLongInt(seed, intent);
    }

    public static void dispatchLongInt(long seed, int intent) {
        dispatchIntDouble(intent, 763552.0);
    }

    public static void dispatchIntDouble(int intent, double label) {
        dispatchLongTextLong(420626L, "autoPilot582837", 335794L);
    }

    public static void dispatchLongTextLong(long token, String flag, long seed) {
        dispatchIntLongInt(174580, token, 563858);
    }

    public static void dispatchIntLongInt(int intent, long token, int token2) {
        dispatchLongText(token, "fatherFigure492372", "forestFire165786");
    }

    public static void dispatchLongText(long token, String flag, String seed) {
        queueEvent(token, 545831);
    }

    public static void queueEvent(long token, int intent) {
        dispatchLongIntLong(token, intent, token);
    }

    public static void flushEvents(long token, int intent) {
        dispatchNoArgs();
    }

    public static void queueLongPair(long seed, long token) {
        dispatchInt(122333);
    }

    /**
     * Chain used by resolveActivity, going through resetState, queueLongPair, dispatchInt and
     * queueDoubleText to the empty queueInt.
     */
    public static void dispatchLongDoubleLong(long token, double label, long seed) {
        dispatchDoubleText(label, "erodingTrust928256", "globalWarming133380");
    }

    public static void dispatchDoubleText(double label, String flag, String token1) {
        dispatchLong(647415L);
    }

    public static void dispatchLong(long token) {
        resetState();
    }

    public static void dispatchIntLongText(int intent, long token, String seed) {
        queueLongPair(token, token);
    }

    public static void queueDoubleText(double label, String flag) {
        dispatchIntTextInt(781944, flag, 194969);
    }

    public static void queueInt(int intent) {
    }

    public static void dispatchInt(int intent) {
        queueDoubleText(83379.0, "buildingCastle641826");
    }

    public static void dispatchNoArgs() {
        initDefaults();
    }

    /**
     * Chain used by getApplication, going through flushEvents, initDefaults and dispatchTextTriple
     * to the empty dispatchIntText.
     */
    public static void dispatchDoubleText2(double label, String flag) {
        dispatchDoubleDoubleInt(label, label, 554313);
    }

    public static void dispatchDoubleDoubleInt(double label, double label2, int intent) {
        dispatchLongPair(362447L, 39533L);
    }

    public static void dispatchLongPair(long token, long token2) {
        flushEvents(token, 84543);
    }

    public static void dispatchIntText(int intent, String flag) {
    }

    public static void dispatchTextTriple(String flag, String flag2, String flag3) {
        dispatchTextDoubleDouble(flag, 881366.0, 37166.0);
    }

    public static void dispatchTextDoubleDouble(String flag, double label, double label2) {
        dispatchText(flag);
    }

    public static void dispatchText(String flag) {
        dispatchIntText(448297, flag);
    }

    public static void dispatchLongIntLong(long token, int intent, long token2) {
    }

    public static void dispatchIntTextInt(int intent, String flag, int intent2) {
        queueInt(intent);
    }

    /**
     * Chain used by getAppContext, going through dispatchDouble, queueTextPair and prepareTracking
     * to the empty dispatchTextDoubleText.
     */
    public static void dispatchTextPair(String flag, String flag2) {
        dispatchIntTextPair(348492, flag, flag);
    }

    public static void dispatchIntTextPair(int intent, String flag, String flag2) {
        dispatchTextPairInt(flag, flag, intent);
    }

    public static void dispatchTextPairInt(String flag, String flag2, int intent) {
        dispatchDouble(485029.0);
    }

    public static void dispatchDouble(double label) {
        dispatchIntDoubleDouble(656260, label, label);
    }

    public static void dispatchIntDoubleDouble(int intent, double label, double label2) {
        dispatchTextLongInt("freeFalling68320", 117747L, intent);
    }

    public static void dispatchTextLongInt(String flag, long token, int intent) {
        queueTextPair(token, flag, flag);
    }

    public static void queueTextPair(long token, String flag, String flag2) {
        prepareTracking();
    }

    public static void dispatchDoubleLong(double label, long token) {
        dispatchTextDoubleText("cleanRoom980108", label, "imminentThreat28462");
    }

    /**
     * End of the getAppContext chain; its empty body returns at once.
     */
    public static void dispatchTextDoubleText(String flag, double label, String flag2) {
    }

}
