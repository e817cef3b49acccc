/* Stand-in for org.taptwo.android.widget.CircleFlowIndicator (android-viewflow library, served by no registry):
 * draws one dot per page of its ViewFlow, the shown page filled. */
package org.taptwo.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleFlowIndicator extends View {
	ViewFlow flow;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.WHITE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = flow.getAdapter().getCount();
		float radius = getHeight() / 4f;
		for (int i = 0; i < count; i++) {
			paint.setStyle(i == flow.getSelectedItemPosition() ? Paint.Style.FILL : Paint.Style.STROKE);
			canvas.drawCircle(getWidth() / 2f + (i - (count - 1) / 2f) * radius * 3, getHeight() / 2f, radius, paint);
		}
	}
}
