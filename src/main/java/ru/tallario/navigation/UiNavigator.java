/*
 * Holds the activity weakly, so the navigator does not keep an activity alive. launch starts
 * activities from the attached activity, or from the stored context when no activity is attached.
 * navigateTo and navigateHome share navigate, which builds the NavOptions. attach must come before
 * any nav-graph call, because controller() looks up the NavController through the live activity.
 */
package ru.tallario.navigation;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import java.lang.ref.WeakReference;

import org.taxi42.client.R;

/**
 * The Navigator of the single activity: targets are destinations of the nav graph in its
 * nav_host_fragment. A FinishTarget that should finish becomes the root of the back stack; the
 * next target of a NextTarget is kept for navigateHome.
 */
public class UiNavigator implements Navigator {

    private final Context context;
    private WeakReference<FragmentActivity> activity = new WeakReference<>(null);
    /**
     * navigateTo sets this from a NextTarget, and navigateHome clears it. A later NextTarget
     * overwrites it, even with null.
     */
    private JetpackTarget next;

    public UiNavigator(Context context) {
        this.context = context;
    }

    public void attach(FragmentActivity activity) {
        this.activity = new WeakReference<>(activity);
    }

    private NavController controller() {
        return Navigation.findNavController(activity.get(), R.id.nav_host_fragment);
    }

    @Override
    public void launch(final NavigationTarget target) {
        FragmentActivity current = activity.get();
        if (current != null) {
            current.startActivity(target.createIntent(current));
        } else {
            // Starting an activity from a context that is not an activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            context.startActivity(target.createIntent(context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Whether popBack has a screen to go back to: the activity is alive and the current
     * destination is not the root of the back stack.
     */
    @Override
    public boolean isActive() {
        FragmentActivity current = activity.get();
        // The order of checks matters: controller() is reached only for a live activity that is
        // not finishing. A null previous entry means the stack has a single entry.
        return current != null && !current.isFinishing() && controller().getPreviousBackStackEntry() != null;
    }

    @Override
    public void navigateTo(final JetpackTarget target) {
        if (target instanceof NextTarget) {
            next = ((NextTarget) target).getNext();
        }
        navigate(target, 0);
    }

    /**
     * Goes on to the target that the last NextTarget named, leaving the login screens.
     */
    @Override
    public void navigateHome() {
        // Example: after navigateTo(new RegisterTarget(t)), this opens t and clears next, so a
        // second call opens a new MainTarget.
        JetpackTarget target = next != null ? next : new MainTarget();
        next = null;
        navigate(target, R.id.nav_register);
    }

    private void navigate(JetpackTarget target, int popUpTo) {
        NavController controller = controller();
        NavOptions.Builder options = new NavOptions.Builder();
        if (target instanceof FinishTarget && ((FinishTarget) target).shouldFinish()) {
            // An inclusive pop to the graph id empties the back stack, so the target becomes its
            // only entry; this takes precedence over popUpTo.
            options.setPopUpTo(controller.getGraph().getId(), true);
        } else if (popUpTo != 0) {
            // 0 means no pop, and navigateTo always passes 0.
            options.setPopUpTo(popUpTo, true);
        }
        controller.navigate(target.getActionId(), target.getArguments(), options.build());
    }

    @Override
    public void popBack() {
        // The boolean that popBackStack returns, false when nothing is popped, is ignored.
        controller().popBackStack();
    }
}
