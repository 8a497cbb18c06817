package app.callbacks;

/**
 * Set on AppStateHolder by the splash screen before onboarding; onboarding calls cancel() when it
 * finishes so the splash screen can go on to the main screen.
 */
public interface CancelAction {
    void cancel();
}
