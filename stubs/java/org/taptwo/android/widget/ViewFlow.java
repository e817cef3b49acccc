/* Stand-in for org.taptwo.android.widget.ViewFlow (android-viewflow library, served by no registry):
 * a small pager written from its callers, showing one adapter view at a time. */
package org.taptwo.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * This stub keeps only the selected view as its one child and handles no touch, so it never
 * swipes, unlike the library's ViewFlow, which scrolls between adapter views by swiping.
 */
public class ViewFlow extends AdapterView<Adapter> {
	public interface ViewSwitchListener {
		void onSwitched(View view, int position);
	}

	private Adapter adapter;
	private int current;
	private ViewSwitchListener switchListener;
	private CircleFlowIndicator indicator;

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(Adapter adapter, int initialPosition) {
		this.adapter = adapter;
		setSelection(initialPosition);
	}

	@Override
	public Adapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(Adapter adapter) {
		setAdapter(adapter, 0);
	}

	@Override
	public View getSelectedView() {
		return getChildAt(0);
	}

	@Override
	public int getSelectedItemPosition() {
		return current;
	}

	public void setFlowIndicator(CircleFlowIndicator indicator) {
		this.indicator = indicator;
		indicator.flow = this;
	}

	public void setOnViewSwitchListener(ViewSwitchListener listener) {
		switchListener = listener;
	}

	@Override
	public void setSelection(int position) {
		current = position;
		removeAllViewsInLayout();
		View view = adapter.getView(current, null, this);
		addViewInLayout(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		requestLayout();
		if (indicator != null) indicator.invalidate();
		if (switchListener != null) switchListener.onSwitched(view, current);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		View child = getChildAt(0);
		if (child != null) {
			child.measure(MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(b - t, MeasureSpec.EXACTLY));
			child.layout(0, 0, r - l, b - t);
		}
	}
}
