/*
 * Binds a list of CategoryItem objects to RecyclerView rows, showing each item's icon and title
 * from the category_item layout. Each view holder installs a CategoryItemClickListener, which
 * reads this adapter's public context and items when a row is tapped and opens that item's link.
 * Any change to items therefore needs the matching notify calls, or the tapped positions will no
 * longer match the shown rows.
 */
package app.editor.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.htmleditor.editor.R;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    /**
     * Used here to inflate rows, and read by CategoryItemClickListener to start activities.
     */
    public Context context;
    /**
     * Held by reference and not copied here; its order sets the row positions and its size sets
     * the row count.
     */
    public ArrayList<CategoryItem> items;

    public CategoryAdapter(Context context, ArrayList<CategoryItem> items) {
        this.context = context;

        this.items = items;
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.categoryImage);
            title = itemView.findViewById(R.id.name);
            // The listener keeps this holder and asks it for its adapter position on each click,
            // so one listener serves whatever item the row is later rebound to.
            itemView.setOnClickListener(new CategoryItemClickListener(this, CategoryAdapter.this));
        }

    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the row gets layout params from the RecyclerView parent, but
        // RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.category_item, parent, false);
        return new CategoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        CategoryItem item = items.get(position);
        holder.icon.setImageResource(item.iconResId);
        holder.title.setText(item.title);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
