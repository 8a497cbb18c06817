/*
 * Shows a progress row as an Epoxy model whose height depends on mode: mode 0 shrinks it to a 10
 * pixel strip, and any other mode restores the height the layout had when the holder looked up its
 * views. Both bind overloads reach showLoader, and unbind clears the root's tap listener.
 */
package app.poster;

import android.view.View;
import android.view.ViewParent;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import app.callbacks.CardCallbacks;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ott.vodafoneplay.R;

@EpoxyModelClass(layout = R.layout.loader_item)
public class LoaderModel extends EpoxyModelWithHolder<LoaderModel.LoaderHolder> {
	/**
	 * Defaults to 1, so the row keeps full height unless mode is set to 0 before binding.
	 */
	public int mode = 1;
	@EpoxyAttribute
	CardCallbacks listener;

	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			listener.onCardClicked(this, mode);
		}
	};


	@Override
	public void unbind(@NonNull LoaderHolder holder) {
		holder.root.setOnClickListener(null);
	}

	@Override
	public void bind(@NonNull LoaderHolder holder, @NonNull EpoxyModel<?> previouslyBoundModel) {
		rebindLoader(holder, previouslyBoundModel);
	}

	@Override
	public void bind(LoaderHolder holder) {
		showLoader(holder);
	}

	public void showLoader(LoaderHolder holder) {
		// Only mode 0 changes the row: it is shown with a height of 10 pixels. Other modes get
		// the layout's original height back.
		if (mode == 0) {
			holder.root.setVisibility(View.VISIBLE);
			holder.root.getLayoutParams().height = 10;
		} else {
			holder.root.getLayoutParams().height = holder.defaultHeight;
		}
		// The height is changed on the existing layout params in place, and that alone does not
		// start a new layout pass.
		holder.root.requestLayout();
	}

	public void rebindLoader(LoaderHolder holder, EpoxyModel<?> previouslyBoundModel) {
		LoaderModel previousModel = (LoaderModel) previouslyBoundModel;
		showLoader(holder);
	}

	@Override
	protected LoaderHolder createNewHolder(@NonNull ViewParent parent) {
		return new LoaderHolder();
	}

	@Override
	protected int getDefaultLayout() {
		return R.layout.loader_item;
	}

	public static class LoaderHolder extends EpoxyHolder {
		View root;
		ProgressBar progressBar;
		int defaultHeight;

		@Override
		protected void bindView(@NonNull View view) {
			root = view.findViewById(R.id.card_view);
			// Captured before any bind changes it, so a later bind with a mode other than 0 can
			// undo the 10 pixel height.
			defaultHeight = root.getLayoutParams().height;
			progressBar = view.findViewById(R.id.progressBar);
			progressBar.setVisibility(View.VISIBLE);
		}
	}


}
