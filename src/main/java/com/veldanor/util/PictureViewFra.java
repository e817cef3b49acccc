/*
 * Full-screen picture browser: once its view exists, it reads the chosen image path from the
 * activity's intent, wires a PicGallery to a GalleryAdapter and starts a PictureLoader while a
 * progress dialog shows. When the loader delivers the path list, the adapter is filled, the dialog
 * is dismissed and the gallery moves to the chosen image. ItemSelectedListener toggles the arrow
 * buttons found in onCreateView, and a double tap toggles the zoom of the selected image.
 */
package com.veldanor.util;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.gx_mdl_ezfli.R;

import java.util.List;

public class PictureViewFra extends Fragment implements
		LoaderManager.LoaderCallbacks<List<String>> {

	private static final String TAG = "PictureViewFra";

    /** Intent key for getting how the activity was called. */
    public static final String EXTRA_CALL_FROM_ACTIVITY = "CALL_FROM_ACTIVITY";

	/** Intent key for getting the path of the selected image. */
	public static final String EXTRA_SELECTED_IMAGE_PATH = "SELECTED_IMAGE_PATH_FLAG";

	private boolean loading = false;

	/** The custom gallery widget being used as the UI. */
	private PicGallery gallery;

	/** The dialog that appears when loading. */
	private ProgressDialog progressDialog;

	/** The selected image's path. */
	private String selectedPath;

	private GalleryAdapter adapter;

	public GalleryAdapter getAdapter() {
		return this.adapter;
		}



	@Override
	public void onLoadFinished(Loader<List<String>> loader, List<String> data) {
		onImagesLoaded(loader, data);
	}

	/**
	 * Package-visible so ItemSelectedListener can show or hide them; they are set in onCreateView,
	 * which runs before onViewCreated.
	 */
	ImageView previousButton=null;
	ImageView nextButton=null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.picture_view, null);
		previousButton=(ImageView) v.findViewById(R.id.previous);
		nextButton=(ImageView) v.findViewById(R.id.next);
		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Retrieve the selected image's path
		Intent intent = getActivity().getIntent();
		// This is null when the intent lacks the extra, and onImagesLoaded then falls back to the
		// first image.
		selectedPath = intent.getStringExtra(EXTRA_SELECTED_IMAGE_PATH);

		// Initialize gallery
		gallery = (PicGallery) view.findViewById(R.id.pic_gallery);
		gallery.setVerticalFadingEdgeEnabled(false);
		gallery.setHorizontalFadingEdgeEnabled(false);
		gallery.setDetector(new GestureDetector(getActivity(), new DoubleTapListener()));
		adapter = new GalleryAdapter(getActivity());
		gallery.setAdapter(adapter);
		gallery.setOnItemLongClickListener(new ItemLongClickListener(this));
		gallery.setOnItemSelectedListener(new ItemSelectedListener(this));
		gallery.setBackgroundColor(Color.BLACK);
		Log.e("", "mAdapter.getCount()  ="+adapter.getCount());

		// Start loading the images
		getLoaderManager().initLoader(0, null, this);

		// Show loading dialog
		progressDialog = ProgressDialog
				.show(getActivity(), null, "加载图片当中");

	}

	@Override
	public Loader<List<String>> onCreateLoader(int arg0, Bundle arg1) {
		Logger.LOG("this", "onCreateLoader");
		return new PictureLoader(getActivity());
	}

	/**
	 * The paths go to the adapter before setSelection, so the chosen position exists when the
	 * gallery selects it.
	 */
	public void onImagesLoaded(Loader<List<String>> loader, List<String> list) {
		Logger.LOG("this", "onLoadFinished");
		adapter.setPaths(list);

		// Dismiss loading progressDialog
		progressDialog.dismiss();

		// Set selected image
		if (list.size() == 0) {
			Toast.makeText(getActivity(), "No photo!", Toast.LENGTH_LONG)
					.show();
		} else {
			// indexOf returns -1 when the path is absent from the list, and Math.max turns that
			// into position 0.
			int pos = list.indexOf(selectedPath);
			gallery.setSelection(Math.max(pos, 0));
		}
	}

	@Override
	public void onLoaderReset(Loader loader) {
		Logger.LOG(this, "onLoaderReset");
		// Runs when the loader's data stops being valid, so the adapter is given null in place of
		// the old list.
		adapter.setPaths(null);
	}

	@Override
	public void onDestroy() {
		Log.e("", "fragment ondestroy");
		super.onDestroy();
		adapter.clear();
	}

	private class DoubleTapListener extends GestureDetector.SimpleOnGestureListener
	{
		@Override
		public boolean onDoubleTap( MotionEvent e )
			{
			View v = gallery.getSelectedView();
			if( v instanceof MyImageView )
				{
				MyImageView iv = ( MyImageView )v;
				// An image zoomed past its minimum scale returns to it; at or below the minimum it
				// zooms to the maximum.
				if( iv.getScale() > iv.getMiniZoom() )
					iv.animateZoomTo( iv.getMiniZoom() );
				else
					iv.animateZoomTo( iv.getMaxZoom() );
				}

			return true;
			}

		@Override
		public boolean onSingleTapConfirmed( MotionEvent event )
			{
			// Reports single taps as handled without doing anything.
			return true;
			}
		}}
