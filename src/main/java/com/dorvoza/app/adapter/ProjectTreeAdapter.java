/*
 * Lists project groups, each row showing the group name above a FlowLayout with one button per
 * child project. Tapping a child button goes through ProjectClickListener to addSelectedButton.
 * That method replaces whatever the separate container held with one button for the child, and
 * resets selectedItems to a single name and id map. Tapping that selected button removes it
 * through ProjectRemoveListener. The constructor seeds the selection from
 * SelectPublicProjectActivity's static name and id, so at most one project is ever selected.
 */
package com.dorvoza.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvoza.app.R;
import com.dorvoza.app.activity.SelectPublicProjectActivity;
import com.dorvoza.app.model.Project;
import com.dorvoza.app.util.CommonHelper;
import com.dorvoza.app.widget.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectTreeAdapter extends BaseAdapter {
	private Context context;
	private List<Project> projects;
	/**
	 * Holds at most one map, with the keys name and id. ProjectRemoveListener also edits it and
	 * deletes entries by name.
	 */
	List<Map<String, String>> selectedItems = new ArrayList<Map<String, String>>();
	/**
	 * A caller-owned layout that shows only the selected project's button. It is emptied on every
	 * new selection.
	 */
	LinearLayout container;

	public ProjectTreeAdapter(Context context,
			List<Project> projects, LinearLayout container) {
		this.context = context;
		this.projects = projects;
		this.container = container;
		// Height is 45 dp converted to pixels. The margins here and the padding on the buttons are
		// raw pixel values.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				CommonHelper.getInstance().dpToPx(context, 45));
		params.setMargins(10, 10, 10, 10);
		params.gravity = Gravity.CENTER_VERTICAL;
		// A null or empty static name leaves the selection empty. Otherwise the stored name and id
		// become the initial selection, shown as the container's only button.
		if (SelectPublicProjectActivity.selectedProjectName != null
				&& 0 < SelectPublicProjectActivity.selectedProjectName
						.length()) {
			Log.e("select_project",
					SelectPublicProjectActivity.selectedProjectName);
			addSelectedButton(
					params,
					SelectPublicProjectActivity.selectedProjectName,
					String.valueOf(SelectPublicProjectActivity.selectedProjectId));
		}
	}

	/**
	 * Builds the selected-project button with the same look as a child button. When called from a
	 * tap, it reuses the params object already set on the tapped child button.
	 */
	@SuppressLint("NewApi")
	void addSelectedButton(LinearLayout.LayoutParams params, String pname,
			String pid) {
		Button button = new Button(this.context);
		button.setLayoutParams(params);
		button.setPadding(10, 5, 10, 5);
		button.setTextSize(16);
		button.setText(pname);
		button.setTextColor(context.getResources().getColor(
				R.color.publish_project_shape));
		button.setGravity(Gravity.CENTER);
		button.setBackground(context.getResources().getDrawable(
				R.drawable.edit_square_publish_project_shape));
		Map<String, String> item = new HashMap<String, String>();
		item.put("name", pname);
		item.put("id", pid);
		// The container and the list are cleared before the new entry is added, so both hold only
		// the new selection and stay in step.
		this.container.removeAllViews();
		this.selectedItems.clear();
		this.selectedItems.add(item);
		this.container.addView(button);

		// The listener captures this button, so removal finds the matching list entry by the
		// button's text.
		button.setOnClickListener(new ProjectRemoveListener(this,button));
	}

	/**
	 * Adds one styled button for a child project to a group's flow layout. Each button gets its
	 * own layout params and a listener carrying the child's name and id.
	 */
	@SuppressLint("NewApi")
	private void addProjectButton(final FlowLayout listParent,
			final Project child, int i) {
		final Button button = new Button(context);
		final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				CommonHelper.getInstance().dpToPx(context, 45));
		params.setMargins(10, 10, 10, 10);
		params.gravity = Gravity.CENTER_VERTICAL;
		button.setGravity(Gravity.CENTER);
		button.setLayoutParams(params);
		button.setBackground(context.getResources().getDrawable(
				R.drawable.edit_square_publish_project_shape));

		button.setPadding(10, 5, 10, 5);
		button.setTextSize(16);
		button.setTextColor(context.getResources().getColor(
				R.color.publish_project_shape));
		button.setText(child.getPname());
		final String name = child.getPname();
		final int id = child.getPid();
		button.setOnClickListener(new ProjectClickListener(this, params,name,id));
		listParent.addView(button);
	}

	/**
	 * Returns the live list, so later taps change what the caller is holding.
	 */
	public List<Map<String, String>> getSelectedItems() {
		return selectedItems;
	}

	/** {@inheritDoc} */
	@Override
	public int getCount() {
		return this.projects.size();
	}

	/** {@inheritDoc} */
	@Override
	public Object getItem(int position) {
		return this.projects.get(position);
	}

	/** {@inheritDoc} */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/** {@inheritDoc} */
	@Override
	@SuppressLint("InflateParams")
	public View getView(int position, View view, ViewGroup parent) {
		ProjectViewHolder itemHolder = null;
		if (null == view) {
			itemHolder = new ProjectViewHolder();
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(R.layout.projecttextview, null);
			itemHolder.flowLayout = (FlowLayout) view
					.findViewById(R.id.flowLayout);
			itemHolder.title = (TextView) view.findViewById(R.id.project_title);
			view.setTag(itemHolder);
		} else {
			itemHolder = (ProjectViewHolder) view.getTag();
		}
		itemHolder.title.setText(projects.get(position).getPname());
		// 加载子项目,每一个子项目都是一个Button
		List<Project> listChild = projects.get(position).getListChild();
		int size = listChild.size();
		// The flow layout is emptied first because the row may be recycled from another group;
		// children are rebuilt only when the group has any.
		itemHolder.flowLayout.removeAllViews();
		if (size > 0) {

			for (int i = 0; i < size; i++) {
				Project child = listChild.get(i);
				// Buttons are rebuilt on every bind, so a row scrolled back into view gets new
				// buttons and new listeners.
				addProjectButton(itemHolder.flowLayout, child, i);
			}
		}
		return view;
	}

	/**
	 * Holds a row's title and flow layout and is stored in the row's tag.
	 */
	private class ProjectViewHolder {
		private TextView title;
		private FlowLayout flowLayout;
	}

}
