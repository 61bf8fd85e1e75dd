/*
 * Binds lessons to RecyclerView rows, each showing a drawable, title and introduction. The adapter
 * keeps a reference to the given list, so the row count and contents follow that list.
 */
package selvoro.com.timelog.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import selvoro.com.timelog.R;
import selvoro.com.timelog.models.Lesson;

public class LessonAdapter extends RecyclerView.Adapter<LessonAdapter.MyViewHolder> {

    private List<Lesson> lessonList;

    private Activity activity;

    public LessonAdapter(List<Lesson> lessonList, Activity activity) {
        this.lessonList = lessonList;
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself while the
        // parent's layout params still apply.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lesson_view, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Lesson lesson = lessonList.get(position);
        // The image is found by resource name at bind time: a name matching a drawable gives its
        // id, and a name with no drawable gives 0.
        int res = activity.getResources().getIdentifier(lesson.getImageName(), "drawable", activity.getPackageName());
        holder.imageView.setImageResource(res);
        holder.title.setText(lesson.getTitle());
        holder.desc.setText(lesson.getIntroduction());
    }

    @Override
    public int getItemCount() {
        return lessonList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout linearLayout;
        ImageView imageView;
        TextView title;
        TextView desc;

        /**
         * Looks the views up once per holder, so binding only sets values.
         */
        MyViewHolder(View itemView) {
            super(itemView);
            linearLayout = itemView.findViewById(R.id.lesson_layout);
            imageView = itemView.findViewById(R.id.img_lesson);
            title = itemView.findViewById(R.id.title_lesson);
            desc = itemView.findViewById(R.id.desc_lesson);

        }
    }

}
