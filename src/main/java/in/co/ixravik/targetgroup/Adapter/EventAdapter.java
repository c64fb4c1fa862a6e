package in.co.ixravik.targetgroup.Adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import in.co.ixravik.targetgroup.Description.EventDescription;
import in.co.ixravik.targetgroup.Description.OfferDescription;
import in.co.ixravik.targetgroup.FetchData.OfferfetchData;
import in.co.ixravik.targetgroup.Fragments.BaseFragment;
import in.co.ixravik.targetgroup.R;

import java.util.List;

/**
 * Rows of event posts, or of offers when given OfferfetchData's list. A tap opens the post's
 * description in R.id.container, on the back stack.
 */
public class EventAdapter extends RecyclerView.Adapter<EventAdapter.MyViewHolder> {

    private Context context;
    private List<GetData> list;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title, dates;

        public MyViewHolder(View v) {
            super(v);
            image = (ImageView) v.findViewById(R.id.post_image);
            title = (TextView) v.findViewById(R.id.post_title);
            dates = (TextView) v.findViewById(R.id.post_dates);
        }
    }

    public EventAdapter(Context context, List<GetData> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.event_row, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        GetData gd = list.get(position);
        final boolean offer = list == OfferfetchData.fetchoffer;
        holder.title.setText(gd.getSeo_post_title());
        holder.dates.setText(offer ? gd.getSeo_post_date() + " - " + gd.getOffer_exp_date()
                : gd.getEvent_start_time() + " - " + gd.getEvent_end_time());
        Glide.with(context).load("http://api.example/" + gd.getSeo_post_image()).placeholder(R.drawable.defaultplaceholder).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseFragment fm = offer ? new OfferDescription() : new EventDescription();
                Bundle args = new Bundle();
                args.putInt("position", position);
                fm.setArguments(args);
                ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, fm).addToBackStack(null).commit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
