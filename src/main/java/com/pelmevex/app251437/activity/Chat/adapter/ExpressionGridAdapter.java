/*
 * Feeds an AdapterView with expression images. Each string is a drawable name looked up in the
 * app's mipmap resources at bind time, and the last cell always shows the delete button image
 * instead. Row views are reused through a holder stored in the view's tag.
 */
package com.pelmevex.app251437.activity.Chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pelmevex.app251437.R;

import java.util.List;

public class ExpressionGridAdapter extends BaseAdapter {

    private Context context;
    private List<String> expressions;
    private LayoutInflater inflater;
    
    /**
     * The resource argument is ignored; the list is kept as given, not copied.
     */
    public ExpressionGridAdapter(Context context,int resource, List<String> objects){
        this.expressions = objects;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }
    
    @Override
    public int getCount() {
        return expressions.size();
    }

    @Override
    public Object getItem(int position) {
        return expressions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExpressionViewHolder holder = null;
        if(convertView == null){
            holder = new ExpressionViewHolder();
            // Inflated with a null parent, so the row root's layout params from XML are not
            // applied.
            convertView = inflater.inflate(R.layout.row_expression, null);
            holder.expressionImage = (ImageView) convertView.findViewById(R.id.iv_expression);
            convertView.setTag(holder);
        }else{
            holder = (ExpressionViewHolder) convertView.getTag();
        }
        
        String filename = expressions.get(position);
        
        // getIdentifier returns 0 when no mipmap has this name.
        int id = context.getResources().getIdentifier(
                filename, "mipmap", context.getPackageName());
        
        holder.expressionImage.setImageResource(id);
        
        // The last cell is the delete button whatever its name maps to; with 21 names, position 20
        // shows the delete image.
        if(position+1 == getCount()){
            holder.expressionImage.setImageResource(R.drawable.selector_btn_del);
        }
        
        return convertView;
    }
    
    static class ExpressionViewHolder{
        ImageView expressionImage;
    }
    
}
