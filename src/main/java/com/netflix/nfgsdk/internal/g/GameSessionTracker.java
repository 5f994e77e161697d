/*
 * Tracks whether a game session is in progress and reports game start, stop, heartbeat and
 * profile-change events to GameSessionEvents. The decision rests on flags for sign-in state,
 * foreground state, Netflix UI visibility and game UI visibility. The constructor seeds those
 * flags and may report an immediate start. After that, the UI visibility listener, onForeground,
 * onBackground and updateGameState each re-read profile activation and move gameInProgress, so
 * start and stop alternate rather than repeat. A heartbeat runnable posted on a Handler for the
 * service looper logs every 60 seconds while the app stays in the foreground.
 */
package com.netflix.nfgsdk.internal.g;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.netflix.android.api.netflixsdk.NetflixSdkState;
import com.netflix.cl.Logger;
import com.netflix.cl.model.context.game.EngagementState;
import com.netflix.cl.model.event.discrete.AppHeartbeat;
import com.netflix.cl.model.event.discrete.game.AppStateChanged;
import com.netflix.cl.model.game.AppStateType;
import com.netflix.cl.model.game.EngagementType;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.AppStateMonitor;
import com.netflix.mediaclient.service.ServiceContext;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.msl.client.error.GameSessionEvents;
import com.netflix.nfgsdk.e.UiEventSource;

import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class GameSessionTracker {
  private static final String NFG_LOG_PREFIX = "nf_gameSession_logging";
  /**
   * 60 seconds gives 60000 ms between heartbeats.
   */
  private static long HEARTBEAT_INTERVAL_MS = TimeUnit.SECONDS.toMillis(60);
  private final Handler handler;
  /**
   * One shared Runnable instance, so removeCallbacks can cancel exactly the pending heartbeat
   * posts.
   */
  private final Runnable heartbeatRunnable = this::sendHeartbeat;
  private final GameSessionEvents gameEvents;
  private AppStateMonitor appStateMonitor;
  private UiEventSource uiEventSource;
  private UserAgent userAgent;
  private boolean appInForeground;
  private boolean profileActivated;
  private boolean netflixUiOnTop;
  private AtomicBoolean gameUiOnTop = new AtomicBoolean(false);
  /**
   * Guards start and stop reporting: a start is sent only when this is false and a stop only when
   * it is true.
   */
  private AtomicBoolean gameInProgress = new AtomicBoolean(false);

  public GameSessionTracker(
      @NonNull ServiceContext serviceContext,
      @NonNull GameSessionEvents gameSessionEvents) {
    this.gameEvents = gameSessionEvents;
    // Built on the service handler's looper, so heartbeats run on that thread rather than on the
    // caller's.
    this.handler = new Handler(serviceContext.getHandler().getLooper());
    this.appStateMonitor = serviceContext.getAppStateMonitor();
    this.uiEventSource = serviceContext.getUiEventSource();
    // Instance field initializers run before the constructor body, so uiVisibilityListener is
    // already set here even though it is declared further down.
    uiEventSource.addListener(uiVisibilityListener);

    userAgent = serviceContext.getService(UserAgent.class);
    profileActivated = userAgent.isCurrentProfileActivated();
    appInForeground = appStateMonitor.isInForeground();
    boolean hasAtLeastOneAppActivity = appStateMonitor.getActivityCount() > 0;
    Log.AuthFailureError(NFG_LOG_PREFIX, "User signed in: %b, app in foreground: %b, any activity: %b",
        profileActivated,
        appInForeground,
        hasAtLeastOneAppActivity);
    // All three must hold to report a start now. For example, a signed-in user in the foreground
    // with no activity yet gets no start until the Netflix UI hides or onForeground runs.
    if (profileActivated && appInForeground && hasAtLeastOneAppActivity) {
      Log.NetworkError(NFG_LOG_PREFIX, "SDK started:: Game started for logging purpose");
      gameUiOnTop.set(true);
      Log.AuthFailureError(NFG_LOG_PREFIX, "%s:: Game started for logging purpose...", "reportInitState");
      gameEvents.reportGameStart();
      gameInProgress.set(true);
    }
    // schedule first heartbeat
    handler.post(heartbeatRunnable);

    final AppStateType initialState =
        appStateMonitor.isInForeground() ? AppStateType.foregrounded : AppStateType.backgrounded;
    Logger.INSTANCE.logEvent(
        new AppStateChanged(gameSessionEvents.getSessionId(), initialState, AppStateType.none));
  }

  @WorkerThread
  private void sendHeartbeat() {
    // Clearing pending posts first keeps a single chain. onForeground posts without clearing, so
    // two posts may be pending until one of them runs and cancels the other.
    handler.removeCallbacks(heartbeatRunnable);
    if (appStateMonitor.isInForeground()) {
      Logger.INSTANCE.logEvent(new AppHeartbeat());
      gameEvents.reportHeartbeat();
      handler.postDelayed(heartbeatRunnable, HEARTBEAT_INTERVAL_MS);
    }
  }

  private UiEventSource.UiVisibilityListener uiVisibilityListener = new UiEventSource.UiVisibilityListener() {
    @Override
    public void onNetflixUiHidden() {
      profileActivated = userAgent.isCurrentProfileActivated();
      Log.AuthFailureError(NFG_LOG_PREFIX, "onNetflixUiHidden: netflixUiOnTop: %b, gameUiOnTop: %b, profile activate: %b, game in progress: %b", netflixUiOnTop, gameUiOnTop.get(), profileActivated, gameInProgress.get());
      if (netflixUiOnTop) {
        // getAndSet always marks the game UI as on top. A start is reported only if it was
        // previously off, the profile is active and no game is already in progress.
        if (gameUiOnTop.getAndSet(true) ||
            !profileActivated || gameInProgress.get()) {
          Log.AuthFailureError(NFG_LOG_PREFIX, "onNetflixUiHidden:: Netflix UI was visible AND game UI was visible. Profile select after login. User signed in: %b, profile activated:%b", userAgent.isUserLoggedIn(), userAgent.isCurrentProfileActivated());
        } else {
          Log.AuthFailureError(NFG_LOG_PREFIX, "%s:: Game started for logging purpose...", "onNetflixUiHidden");
          gameEvents.reportGameStart();
          gameInProgress.set(true);
        }
      } else {
        Log.NetworkError(NFG_LOG_PREFIX, "onNetflixUiHidden:: Netflix UI is already hidden");
      }
      // Cleared in every branch, so a later hide event without a show in between takes the
      // already-hidden path.
      netflixUiOnTop = false;
    }

    @Override
    public void onNetflixUiVisible() {
      profileActivated = userAgent.isCurrentProfileActivated();
      // A stop needs both a running game and an active profile. Otherwise only netflixUiOnTop
      // changes, and gameUiOnTop keeps its value.
      if (gameInProgress.get() && profileActivated) {
        gameUiOnTop.set(false);
        Log.AuthFailureError(NFG_LOG_PREFIX, "%s:: Game stopped for logging purpose...", "onNetflixUiVisible");
        gameEvents.reportGameStop();
        gameInProgress.set(false);
      } else {
        Log.AuthFailureError(NFG_LOG_PREFIX, "onNetflixUiVisible:: Netflix UI is already visible: %b", netflixUiOnTop);
      }
      netflixUiOnTop = true;
    }
  };

  public void onForeground() {
    profileActivated = userAgent.isCurrentProfileActivated();
    Log.NetworkError(NFG_LOG_PREFIX, "AppStateChanged:: Changing app state from background to foreground");
    appInForeground = true;
    Logger.INSTANCE.addContext(new EngagementState(EngagementType.active));
    Logger.INSTANCE.logEvent(
        new AppStateChanged(gameEvents.getSessionId(), AppStateType.foregrounded, AppStateType.backgrounded));
    // Restarts the heartbeat chain that sendHeartbeat stopped while the app was in the background,
    // with the first beat one interval after foregrounding.
    handler.postDelayed(heartbeatRunnable, HEARTBEAT_INTERVAL_MS);
    // Resumes a session that onBackground stopped, as long as the game UI was last on top and the
    // profile is still active.
    if (gameUiOnTop.get() && // app activity is on top
        profileActivated && // user signed in
        !gameInProgress.get()) { // game is not in progress
      Log.AuthFailureError(NFG_LOG_PREFIX, "%s:: Game started for logging purpose...", "onForeground");
      gameEvents.reportGameStart();
      gameInProgress.set(true);
    }
  }

  public void updateGameState(@Nullable NetflixSdkState sdkUpdate) {
    boolean profileWasActivated = profileActivated;
    profileActivated = userAgent.isCurrentProfileActivated();
    Log.AuthFailureError(NFG_LOG_PREFIX, "User was signed in %b, user is now signed in %b", profileWasActivated, profileActivated);
    // 1. implement signout use case. If no more profiles are active, report gameStop if the game is in progress
    if (profileWasActivated && !profileActivated) {
      Log.NetworkError(NFG_LOG_PREFIX, "SignedOut use case, report GameplayStop if it is not");
      if (gameInProgress.get()) {
        Log.AuthFailureError(NFG_LOG_PREFIX, "%s:: Game stopped for logging purpose...", "updateGameState:: SignedOut use case");
        gameEvents.reportGameStop();
        gameInProgress.set(false);
      }
      return;
    }
    // 2. implement signin use case. If no profiles are active and now one is active, let's do game start
    if (!profileWasActivated && profileActivated) {
      Log.NetworkError(NFG_LOG_PREFIX, "SignedIn use case, report GameplayStart if it is not");
      if (!gameInProgress.get()) {
        Log.AuthFailureError(NFG_LOG_PREFIX, "%s:: Game started for logging purpose...", "updateGameState:: SignedIn use case");
        gameEvents.reportGameStart();
        gameInProgress.set(true);
      }
    }
    // 3. implement profile change. One active profile is now deactivated and another is activated.
    boolean profileChanged = false;
    if (sdkUpdate != null) {
      String oldPlayerId = Optional.ofNullable(sdkUpdate.previousProfile)
          .map(profileId -> profileId.playerId).orElse(null);
      String newPlayerId = Optional.ofNullable(sdkUpdate.currentProfile)
          .map(profileId -> profileId.playerId).orElse(null);
      // Only a switch between two known player ids counts. "a" to "b" reports a change, while null
      // to "b" or "a" to "a" does not.
      if (oldPlayerId != null && newPlayerId != null && !oldPlayerId.equals(newPlayerId)) {
        profileChanged = true;
      }
    }
    if (profileChanged) {
      gameEvents.reportProfileChange("profile change");
    }
  }

  public void onBackground() {
    profileActivated = userAgent.isCurrentProfileActivated();
    Log.NetworkError(NFG_LOG_PREFIX, "AppStateChanged:: Changing app state from foreground to background");
    appInForeground = false;
    // Stops the session only while signed in, and does not touch gameUiOnTop, so onForeground can
    // restart it later.
    if (profileActivated && gameInProgress.get()) {
      Log.AuthFailureError(NFG_LOG_PREFIX, "%s:: Game stopped for logging purpose...", "onBackground");
      gameEvents.reportGameStop();
      gameInProgress.set(false);
    }
    // The engagement context switches to inactive before the state-change event is logged,
    // mirroring onForeground, which sets it to active first.
    Logger.INSTANCE.addContext(new EngagementState(EngagementType.inactive));
    Logger.INSTANCE.logEvent(
        new AppStateChanged(gameEvents.getSessionId(), AppStateType.backgrounded, AppStateType.foregrounded));
  }

  public String getSessionId() {
    return gameEvents.getSessionId();
  }
}
