/*
 * Stand-in for the Easemob UI kit (easeui): the contact list adapter. Each row shows the contact's
 * avatar and name, and a letter header where a new initial letter begins; as a SectionIndexer it
 * lets EaseSidebar jump to a letter. The row layout must hold the ids of ease_row_contact.
 */
package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.rallato.employee.R;

import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class EaseContactAdapter extends ArrayAdapter<EaseUser> implements SectionIndexer {

    private final int resource;
    private final List<String> sections = new ArrayList<>();
    private final List<Integer> sectionStarts = new ArrayList<>();

    public EaseContactAdapter(Context context, int resource, List<EaseUser> objects) {
        super(context, resource, objects);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        EaseUser user = getItem(position);
        TextView header = view.findViewById(R.id.header);
        String letter = letterOf(position);
        header.setVisibility(position == 0 || !letter.equals(letterOf(position - 1)) ? View.VISIBLE : View.GONE);
        header.setText(letter);
        ((TextView) view.findViewById(R.id.name)).setText(user.getNick());
        ImageView avatar = view.findViewById(R.id.avatar);
        Utils.setEaseAvatarOptions(avatar);
        String nick = user.getNick() == null ? "" : user.getNick();
        Utils.setHeadView(getContext(), user.getAvatar(), nick.substring(Math.max(0, nick.length() - 2)),
                position, avatar, (TextView) view.findViewById(R.id.tv_head));
        return view;
    }

    private String letterOf(int position) {
        String letter = getItem(position).getInitialLetter();
        return letter == null ? "#" : letter;
    }

    @Override
    public Object[] getSections() {
        sections.clear();
        sectionStarts.clear();
        for (int i = 0; i < getCount(); i++) {
            if (!sections.contains(letterOf(i))) {
                sections.add(letterOf(i));
                sectionStarts.add(i);
            }
        }
        return sections.toArray();
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        getSections();
        return sectionIndex < sectionStarts.size() ? sectionStarts.get(sectionIndex) : getCount();
    }

    @Override
    public int getSectionForPosition(int position) {
        getSections();
        return Math.max(0, sections.indexOf(letterOf(position)));
    }
}
