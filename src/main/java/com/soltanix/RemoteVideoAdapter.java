/*
 * Backs a list of remote video paths. files is the list shown and shrunk on delete, while fullList
 * is a copy taken at construction so a delete can still find a path's original index. Each row
 * shows a placeholder thumbnail and the path's last segment, and gets delete and download
 * listeners bound to that row's path.
 */
package com.soltanix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gx_mdl_ezfli.R;

import java.util.ArrayList;
import java.util.List;

public class RemoteVideoAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    List<String> files = null;
    List<String> fullList = null;
    final private String sdFolder = "/WiFiUFO/UFO_Video_SD/";
    Context context = null;
    public RemoteVideoAdapter(Context context, List<String> list) {

        this.context = context;
        inflater = LayoutInflater.from(context);
        this.files = list;
        
        // Copied element by element, so later removals from files leave fullList's positions
        // unchanged.
        fullList = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
        	fullList.add(i, list.get(i));
        }
        
    }

    @Override
    public int getCount() {

        return files != null ? files.size() : 0;// 需要判断下lsit中有没有数据
    }

    @Override
    public Object getItem(int position) {

        // Returns the position itself, not the path; getFilePath gives the path.
        return position;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }
    public String getFilePath(int position) {

        return files == null ? null : files.get(position);
    }
    public final class ViewHolder {
        public ImageView thumbnail;
        public TextView fileName;
        public ImageView deleteButton;
        public ImageView downloadButton;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled convertView keeps its holder in its tag, so findViewById runs only when a row
        // is first inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.child_remote_video_list, null);
            holder = new ViewHolder();
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.thumbnail);
            holder.fileName = (TextView) convertView.findViewById(R.id.file_name);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.delete);
            holder.downloadButton = (ImageView) convertView.findViewById(R.id.download);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        

		holder.thumbnail.setImageResource(R.drawable.mediabg);
        String path = files.get(position);
        // Takes the text after the last slash: "/a/b/clip.mp4" gives "clip.mp4". With no slash,
        // lastIndexOf returns -1, so the whole path is kept.
        String fileName = path.substring(path.lastIndexOf('/')+1);
        holder.fileName.setText(fileName);
        
        // New listeners are attached on every bind, so a recycled row acts on its current path and
        // not the one it first showed.
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this,path));
        
        holder.downloadButton.setOnClickListener(new DownloadClickListener(this,fileName,path));
        
        return convertView;
    }
}
