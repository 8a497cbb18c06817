/*
 * Caches the views of one subscription plan card for an adapter to fill. Only view lookups happen
 * here; no click handlers are set, so selection has to be wired by whoever binds these views.
 */
package adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.AdapterListener;
import com.ott.vodafoneplay.R;

import java.util.List;

public class PlanViewHolder extends RecyclerView.ViewHolder {
    public TextView subTitle, packageType, packAmount, packPlan, selectPlanText, termsText, currentPlanText;
    public TextView listPrice;
    /**
     * Package-private, so other classes in the adapters package can reach these views directly.
     */
    LinearLayout planLayout;
    CardView cardView;
    LinearLayout textLayout;
    RadioButton planRadio;
    View separator;

    public PlanViewHolder(View v, AdapterListener listener, List planList) {
        super(v);
        subTitle = v.findViewById(R.id.subTitle);
        packageType = v.findViewById(R.id.package_type);
        packAmount = v.findViewById(R.id.packAmount);
        packPlan = v.findViewById(R.id.packPlan);
        planLayout = v.findViewById(R.id.planLL);
        selectPlanText = v.findViewById(R.id.selectPlanText);
        termsText = v.findViewById(R.id.termAndConditionText);
        currentPlanText = v.findViewById(R.id.currentPlan);
        planRadio = v.findViewById(R.id.planRadio);
        listPrice = v.findViewById(R.id.list_price);
        cardView = v.findViewById(R.id.cardView);
        textLayout = v.findViewById(R.id.textLinear_ll);
        separator = v.findViewById(R.id.view_v);
    }
}
