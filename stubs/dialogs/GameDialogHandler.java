package dialogs;

/** Stand-in for the ad SDK's rewarded ad as the game screen types it; it is rewarded.GameDialogHandler. */
public class GameDialogHandler extends rewarded.GameDialogHandler {
}
