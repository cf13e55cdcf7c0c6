/*
 * Backs a ViewPager2 with one plan page per entry in its own list, which starts from the plans
 * given and is grown by addPlans.
 */
package subscription;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import co.ixsara.theanfieldwrap.freeSubscription.SubscriptionPackageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One page a plan. Plans the store sells join the server's once the store has answered.
 */
public class SubscriptionPagerAdapter extends FragmentStateAdapter {
    private final List<SubscriptionPlan> plans;

    public SubscriptionPagerAdapter(FragmentManager manager, Lifecycle lifecycle, List<SubscriptionPlan> plans) {
        super(manager, lifecycle);
        // The copy lets addPlans append without changing the caller's list.
        this.plans = new ArrayList<>(plans);
    }

    public void addPlans(List<SubscriptionPlan> more) {
        int start = plans.size();
        plans.addAll(more);
        // Announcing only the appended range keeps the existing pages; for example, with 2 plans
        // and 3 added, positions 2 to 4 are inserted.
        notifyItemRangeInserted(start, more.size());
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return SubscriptionPackageFragment.newInstance(plans.get(position));
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }
}
