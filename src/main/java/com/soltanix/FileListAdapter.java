/*
 * Backs an expandable list whose groups are label strings and whose children are FileItem entries
 * wrapping local files. Child rows show the name, modification date, a readable size and a
 * checkbox; its checked state and visibility come from the FileItem, and changes go to a
 * CheckChangeListener holding the row's positions. Thumbnails load lazily: a row without one shows
 * a placeholder and starts a ThumbnailLoader, which calls decodeThumbnail on a worker thread,
 * stores the bitmap on the FileItem and posts to handler. Group and child positions are kept as
 * view tags so callers can map a clicked view back to its data.
 */
package com.soltanix;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gx_mdl_ezfli.R;

import java.io.File;
import java.sql.Date;
import java.text.DecimalFormat;
import java.util.List;

public class FileListAdapter extends BaseExpandableListAdapter
{

	private LayoutInflater inflater = null;

	Context context = null;
	public static final String ACTION_CHECKED_AMOUNT_CHANGED = "CHECKED_AMOUNT_CHANGED_ACTION";
	public static final String EXTRA_CHECKED = "CHECKED_CHANGED";
	public static final String EXTRA_ITEM_TYPE = "ITEM_TYPE";
	public static final String VALUE_MEDIA_TYPE = "MEDIA_TYPE";
	public static final String VALUE_PHOTO_TYPE = "PHOTO_TYPE";

	// 组列表
	List<String> groups;

	// 子列表
	List<List<FileItem>> children;

	/**
	 * Scratch reference set by each getChildView call to the FileItem of the row being bound.
	 */
	private FileItem currentItem = null;

	private GroupHolder groupHolder = null;

	private Date date = null;

	/**
	 * 1 decodes files as images and 2 extracts a video frame in decodeThumbnail; any other value
	 * also decodes as an image.
	 */
	private int mode = 0;

	/**
	 * Used to size each row's checkbox to one eleventh of the screen width.
	 */
	private int screenWidth = 0;
	int selectedGroup = 0;

	public FileListAdapter(Context context, List<String> groups,
			List<List<FileItem>> children, int mode)
	{
		this.context = context;
		this.groups = groups;
		this.children = children;
		this.mode = mode;
		inflater = LayoutInflater.from(context);
		DisplayMetrics dispMetrics = new DisplayMetrics();
		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * Reads the child position that getChildView stores under R.id.name; group rows store -1
	 * there, so -1 means the view is a group header.
	 */
	public int getChildIndex(View childView)
	{
		return (Integer) childView.getTag(R.id.name);
	}

	// 获取选中的父项序号

	public int getGroupIndex(View childView)
	{
		// Reads the group position stored under R.id.date, which is set for both group and child
		// rows.
		return (Integer) childView.getTag(R.id.date);
	}
	public int getCheckBoxIndex(View checkBox)
	{
		// Unboxing throws NullPointerException if no Integer is tagged under R.id.check_box; this
		// adapter never sets that tag itself.
		return (Integer) checkBox.getTag(R.id.check_box);
	}



	@Override
	public Object getChild(int groupPosition, int childPosition)
	{
		// Returns null instead of throwing when either position is past the end, so
		// ThumbnailLoader can skip rows removed before it ran.
		return (children.size() - 1 < groupPosition) ? null
				: ((children.get(groupPosition).size() - 1 < childPosition) ? null
						: children.get(groupPosition).get(childPosition));
	}

	// 子项的行号
	@Override
	public long getChildId(int groupPosition, int childPosition)
	{
		// Child ids are just positions, in line with hasStableIds returning false.
		return childPosition;
	}

	public List<FileItem> getChildList(int index)
	{
		return children.get(index);
	}

	// 获取某个组中子项的个数
	@Override
	public int getChildrenCount(int groupPosition)
	{
		return children.get(groupPosition).size();
	}

	// 取得显示给定分组给定子位置的数据用的视图
	@SuppressWarnings("deprecation")
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			currentItem = new FileItem();
		} else
		{
			currentItem = (FileItem) convertView.getTag();
		}
		// The row's data always comes from children; the tag read from convertView is replaced and
		// a fresh layout is inflated on every call.
		currentItem = children.get(groupPosition).get(childPosition);
		convertView = inflater.inflate(R.layout.child, null);
		currentItem.imageView = (ImageView) convertView
				.findViewById(R.id.imgView);
		currentItem.nameText = (TextView) convertView.findViewById(R.id.name);
		currentItem.dateText = (TextView) convertView.findViewById(R.id.date);
		currentItem.sizeText = (TextView) convertView.findViewById(R.id.size);

		currentItem.checkBox = (CheckBox) convertView
				.findViewById(R.id.check_box);
		 
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)currentItem.checkBox.getLayoutParams();
		// On a 1080-pixel-wide screen, for example, the checkbox gets 98 pixels, since integer
		// division drops the remainder.
		params.width = screenWidth/11;
		currentItem.checkBox.setLayoutParams(params);
		currentItem.checkBox.setChecked(currentItem.checked);
		currentItem.checkBox.setVisibility(currentItem.visibility);
		currentItem.checkBox
				.setOnCheckedChangeListener(new CheckChangeListener(this,groupPosition,childPosition));
		convertView.setTag(currentItem);
		File file = children.get(groupPosition).get(childPosition).file;
		currentItem.nameText.setText(file.getName());
		long time = file.lastModified();
		date = new Date(time);
		currentItem.dateText.setText(date.toString());
		// These tags let getGroupIndex and getChildIndex recover positions from the view.
		convertView.setTag(R.id.date, groupPosition);
		convertView.setTag(R.id.name, childPosition);
		Log.e("", "file name  = " + file.getName());

		if (currentItem.thumbnail != null)
		{
			currentItem.imageView.setImageBitmap(currentItem.thumbnail);
		} else
		{
			currentItem.imageView.setImageResource(R.drawable.mediabg);
			// Each bind of a row still lacking a thumbnail starts its own loader; the bitmap it
			// stores on the FileItem appears on a later bind.
			new ThumbnailLoader(this, groupPosition,childPosition,file).start();
		}
		float fileSize = file.length();
		// Thresholds are binary, with 1048576 = 1024*1024. For example, 1536000 bytes gives
		// "1.46MB" and 2048 bytes gives "2.00KB", while 512 bytes prints the float as "512.0B".
		if (fileSize >= 1048576)
		{
			currentItem.sizeText.setText(String
					.valueOf(new DecimalFormat("#.00").format(fileSize
							/ (1024 * 1024)))
					+ "MB");
		} else if (fileSize >= 1024)
		{
			currentItem.sizeText.setText(String
					.valueOf(new DecimalFormat("#.00").format(fileSize / 1024))
					+ "KB");
		} else
		{
			currentItem.sizeText.setText(String.valueOf(fileSize) + "B");
		}
		return convertView;
	}

	@Override
	public Object getGroup(int groupPosition)
	{
		return groups.get(groupPosition);
	}

	@Override
	public long getGroupId(int groupPosition)
	{
		return groupPosition;
	}

	@Override
	public int getGroupCount()
	{
		return groups.size();
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			groupHolder = new GroupHolder();
			convertView = inflater.inflate(R.layout.group, null);
			groupHolder.dateView = (TextView) convertView
					.findViewById(R.id.gdate);
			groupHolder.countView = (TextView) convertView
					.findViewById(R.id.gcount);
			convertView.setTag(groupHolder);
		} else
		{
			groupHolder = (GroupHolder) convertView.getTag();
		}

		convertView.setTag(R.id.date, groupPosition);
		// -1 marks a group header for getChildIndex.
		convertView.setTag(R.id.name, -1);
		groupHolder.dateView.setText(groups.get(groupPosition));

		return convertView;
	}

	@Override
	public boolean hasStableIds()
	{
		return false;
	}

	@Override
	public boolean isChildSelectable(int arg0, int arg1)
	{
		return true;
	}
	@SuppressWarnings("deprecation")
	final Bitmap decodeThumbnail(final String filePath,final  int width,final  int height)
	{
		// The first pass with inJustDecodeBounds reads only the dimensions, without allocating
		// pixels.
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;

		BitmapFactory.decodeFile(filePath, opt);
		opt.inJustDecodeBounds = false;
		final int originalHeight = opt.outHeight;
		final int originalWidth = opt.outWidth;

		// For a 1920x1080 image and a 72x72 target, i=26 and j=15, so inSampleSize is 15; taking
		// the smaller ratio keeps both decoded sides at or above the target. A zero ratio, from an
		// image smaller than the target, falls back to 1.
		int i = originalWidth / width;
		int j = originalHeight / height;
		int k = i < j ? i : j;
		opt.inSampleSize = ((k > 0) ? k : 1);

		Bitmap thumbnail = null;
		// mode 1: 图片, mode 2: 视频
		if (mode == 1)
		{
			thumbnail = BitmapFactory.decodeFile(filePath, opt);
			// extractThumbnail center-crops and scales to width by height; OPTIONS_RECYCLE_INPUT
			// recycles the intermediate decoded bitmap.
			thumbnail = ThumbnailUtils.extractThumbnail(thumbnail, width,
					height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
		} else if (mode == 2)
		{
			// Video mode ignores opt and grabs a full-screen-kind frame, which is then cropped to
			// the target size.
			thumbnail = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
			thumbnail = ThumbnailUtils.extractThumbnail(thumbnail, width,
					height);
		} else
		{
			thumbnail = BitmapFactory.decodeFile(filePath, opt);
			thumbnail = ThumbnailUtils.extractThumbnail(thumbnail, width,
					height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
		}
		return thumbnail;
	}

	/**
	 * Receives ThumbnailLoader's completion messages, which carry the group and child positions in
	 * arg1 and arg2.
	 */
	Handler handler = new ThumbnailHandler(this);

}
