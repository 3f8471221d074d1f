package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatia.shipinfo.R;
import com.google.android.material.card.MaterialCardView;

import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

/** The schedule page's list: the voyage card (when a voyage exists) and the schedule panel. */
public final class VoyageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public final Object items;
  public Object selected;
  public final int kind;
  public final Object host;
  public boolean updating;

  /**
   * Kind 1 repurposes the fields. items holds the voyage, selected the schedule entries, host the
   * JobsHolder, and updating the port-history flag that onCreateViewHolder hands to each schedule holder.
   */
  public VoyageListAdapter(VoyageInfo voyage, ScheduleEntry[] entries, JobsHolder jobsHolder, boolean portHistory) {
    this.kind = 1;
    this.items = voyage;
    this.selected = entries;
    this.host = jobsHolder;
    this.updating = portHistory;
  }

/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
  public void rebuildItems() {
    p61 host = (p61) this.host;
    ArrayList items = (ArrayList) this.items;
    if (updating) return;
    updating = true;
    items.clear();
    // The i61 row always sits at position 0. c reports it as type 3, and f wraps host.r for it.
    items.add(new i61());

    // Despite its name, this holds the group id of the last plain item. Starting at -1 makes the
    // first plain item open a new group, unless its group id is -1.
    int checkedItem = -1;
    int lastItemWithIcon = 0;
    int menuSize = host.s.l().size();
    boolean groupHasIcon = false;
    for(int i = 0; i < menuSize; i++) {
      h11 item = (h11) host.s.l().get(i);
      if(item.isChecked()) setCheckedItem(item);
      if(item.isCheckable()) item.f(false);
      if(item.hasSubMenu()) {
        d11 subMenu = item.E;
        if(subMenu.hasVisibleItems()) {
          // Separator rows carry top and bottom padding, which e applies. This one pads only above
          // the submenu header. It is skipped when the submenu is the first top-level item.
          if(i != 0) items.add(new k61(host.Q, 0));
          items.add(new l61(item));
          boolean subItemHasIcon = false;
          // Index of the first sub-item row, just after the header row.
          int subItemStart = items.size();
          int size = subMenu.v.size();
          for(int j = 0; j < size; j++) {
            h11 subMenuItem = (h11) subMenu.getItem(j);
            if(subMenuItem.isVisible()) {
              if(!subItemHasIcon && subMenuItem.getIcon() != null) {
                subItemHasIcon = true;
              }
              if(subMenuItem.isCheckable()) subMenuItem.f(false);
              if(subMenuItem.isChecked()) setCheckedItem(subMenuItem);
              items.add(new l61(subMenuItem));
            }
          }
          // If any visible sub-item has an icon, every row of this submenu reserves icon space. e
          // passes b to setNeedsEmptyIcon, which keeps the text aligned.
          if(subItemHasIcon) {
            int lastItem = items.size();
            for(int k = subItemStart; k < lastItem; k++) ((l61) items.get(k)).b = true;
          }
        }
      } else {
        int groupId = item.r;
        // A new group id starts a group. Its first row index is taken before the separator is
        // added, hence the ++. Example: size 5, separator at 5, group rows from 6.
        if(groupId != checkedItem) {
          lastItemWithIcon = items.size();
          groupHasIcon = item.getIcon() != null;
          if(i != 0) {
            lastItemWithIcon++;
            items.add(new k61(host.Q, host.Q));
          }
        } else if(!groupHasIcon && item.getIcon() != null) {
          groupHasIcon = true;
          int lastItem = items.size();
          for(int k = lastItemWithIcon; k < lastItem; k++) ((l61) items.get(k)).b = true;
        }
        l61 itemData = new l61(item);
        itemData.b = groupHasIcon;
        items.add(itemData);
        checkedItem = groupId;
      }
    }
    updating = false;
  }

*/
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
  public void setCheckedItem(h11 newChecked) {
    h11 oldChecked = (h11) this.selected;
    if (oldChecked == newChecked || !newChecked.isCheckable()) {
      return;
    }

    if (oldChecked != null) {
      oldChecked.setChecked(false);
    }

    this.selected = newChecked;
    newChecked.setChecked(true);
  }

*/
  /** Position 0 is the voyage card only when a voyage exists; every other position is the schedule panel. */
  @Override
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
  public final int c(int position) {
    switch(kind) {
      case 0:
        j61 item = (j61) ((ArrayList) items).get(position);
        if (item instanceof k61) return 2;
        if (item instanceof i61) return 3;
        if (item instanceof l61) {
          if (((l61) item).a.hasSubMenu()) return 1;
          return 0;
        }
        Errors.fail("Unknown item type.");
        return 0;

      default:
*/
  public final int getItemViewType(int position) {
        if (position == 0 && (VoyageInfo) items != null) return 0;
        return 1;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    View itemView = holder.itemView;
    int itemViewType;
    switch (kind) {
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
      case 0:
        ArrayList items = (ArrayList) this.items;
        p61 host = (p61) this.host;
        itemViewType = c(position);
        switch (itemViewType) {
          case 0:
            NavigationMenuItemView navigationMenuItemView = (NavigationMenuItemView) itemView;
            navigationMenuItemView.setIconTintList(host.B);
            navigationMenuItemView.setTextAppearance(host.y);
            ColorStateList itemTextColor = host.A;
            if (itemTextColor != null) {
              navigationMenuItemView.setTextColor(itemTextColor);
            }
            Drawable itemBackground = host.C;
            // Each view gets its own drawable from the constant state, so views never share one
            // drawable's state or bounds.
            navigationMenuItemView.setBackground(itemBackground != null ? itemBackground.getConstantState().newDrawable() : null);
            RippleDrawable itemForeground = host.D;
            if (itemForeground != null) {
              navigationMenuItemView.setForeground(itemForeground.getConstantState().newDrawable());
            }
            l61 item = (l61) items.get(position);
            navigationMenuItemView.setNeedsEmptyIcon(item.b);
            int itemHorizontalPadding = host.E;
            int itemVerticalPadding = host.F;
            navigationMenuItemView.setPadding(itemHorizontalPadding, itemVerticalPadding, itemHorizontalPadding, itemVerticalPadding);
            navigationMenuItemView.setIconPadding(host.G);
            // Icon size is applied only when host.M is set; otherwise the view keeps its own size.
            if (host.M) {
              navigationMenuItemView.setIconSize(host.H);
            }
            navigationMenuItemView.setMaxLines(host.O);
            h11 itemData = item.a;
            int id = host.z;
            navigationMenuItemView.O = id;
            navigationMenuItemView.c(itemData);
            ea2.m(navigationMenuItemView, new g61(this, position, false));
            break;
          case 1:
            TextView textView = (TextView) itemView;
            textView.setText(((l61) items.get(position)).a.u);
            textView.setTextAppearance(host.w);
            textView.setPaddingRelative(host.K, textView.getPaddingTop(), host.L, textView.getPaddingBottom());
            ColorStateList textColor = host.x;
            if (textColor != null) {
              textView.setTextColor(textColor);
            }
            ea2.m(textView, new g61(this, position, true));
            break;
          case 2:
            k61 item2 = (k61) items.get(position);
            // Start and end padding come from the host, top and bottom from the separator row.
            itemView.setPaddingRelative(host.I, item2.a, host.J, item2.b);
            break;
        }
        break;

*/
      default:
        itemViewType = getItemViewType(position);
        if (itemViewType == 0) {
          VoyageHolder viewHolder = (VoyageHolder) holder;
          VoyageInfo data = (VoyageInfo) this.items;
          // Throws NullPointerException here when there is no voyage, before any view is touched.
          data.getClass();

          MapBaseBinding binding = viewHolder.binding;
          Context context = ((MaterialCardView) binding.root).getContext();

          TextView fromFlag = binding.fromFlag;
          VoyagePoint voyageFrom = data.from;
          fromFlag.setText(voyageFrom.flag);

          TextView toFlag = binding.toFlag;
          VoyagePoint voyageTo = data.to;
          toFlag.setText(voyageTo.flag);

          TextView fromLocode = binding.fromLocode;
          fromLocode.setText(voyageFrom.locode);

          TextView toLocode = binding.toLocode;
          toLocode.setText(voyageTo.locode);

          TextView fromPort = binding.fromPort;
          fromPort.setText(voyageFrom.port);

          TextView toPort = binding.toPort;
          toPort.setText(voyageTo.port);

          context = ((MaterialCardView) binding.root).getContext();

          TextView fromTime = binding.fromTime;
          fromTime.setText(UriUtils.formatTime(voyageFrom.time, context, true, 8));

          TextView toTime = binding.toTime;
          toTime.setText(UriUtils.formatTime(voyageTo.time, context, true, 8));

          SeekBar progressVoyage = binding.progressVoyage;

          Drawable cargoShipDrawable = context.getDrawable(R.drawable.cargo_ship);
          // mutate() stops changes to this thumb from reaching other users of the cargo_ship
          // drawable.
          if(cargoShipDrawable != null) cargoShipDrawable = cargoShipDrawable.mutate();
          progressVoyage.setThumb(cargoShipDrawable);
          // Disabled so the user cannot drag the thumb; only the animator moves it.
          progressVoyage.setEnabled(false);
          progressVoyage.setProgress(0);

          int totalDuration = data.progress;

          // 15 ms per unit of progress: a progress of 40 animates over 600 ms. The product is a
          // long, so it cannot overflow, and a negative progress is clamped to 0 ms.
          long animationDuration = (totalDuration * 15L);
          if (animationDuration < 0) animationDuration = 0;

          ValueAnimator animator = ValueAnimator.ofInt(0, totalDuration);
          animator.setDuration(animationDuration);
          animator.addUpdateListener(update -> progressVoyage.setProgress((Integer) update.getAnimatedValue()));

          animator.start();
          return;
        }
        if (itemViewType == 1) {
          ScheduleStateHolder viewHolder = (ScheduleStateHolder) holder;
          ScheduleEntry[] entries = (ScheduleEntry[]) selected;
          // Throws NullPointerException here when entries is null.
          entries.getClass();

          FleetAdsHelper panel = viewHolder.binding;
          TextView header = (TextView) panel.keyOrExecutor;
          ViewGroup container = (LinearLayout) panel.payload;

          header.setText(viewHolder.portHistory ? R.string.port_history : R.string.schedule);

          // A recycled holder still holds the rows from its previous bind; without clearing, they
          // would pile up.
          container.removeAllViews();

          for (int i = 0; i < entries.length; i++)
          {
            ScheduleEntry entry = entries[i];

            LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
            ConstraintLayout schedule_item_row = (ConstraintLayout) inflater.inflate(R.layout.schedule_item2, container, false);

            // missingId is moved to the next id before each lookup. When a lookup fails, it names
            // the first view the row layout lacks. The LinearLayout only has to exist; it is not
            // used.
            int missingId = R.id.dateTxt;
            TextView dateText = (TextView) ViewBinder.findChildViewById(schedule_item_row, R.id.dateTxt);
            if (dateText != null) {
              missingId = R.id.imageflag;
              ImageView imageFlag = (ImageView) ViewBinder.findChildViewById(schedule_item_row, R.id.imageflag);
              if (imageFlag != null) {
                missingId = R.id.linearLayout;
                if ((LinearLayout) ViewBinder.findChildViewById(schedule_item_row, R.id.linearLayout) != null) {
                  missingId = R.id.portTxt;
                  TextView portText = (TextView) ViewBinder.findChildViewById(schedule_item_row, R.id.portTxt);
                  if (portText != null) {
                    missingId = R.id.terminalTxt;
                    TextView terminalText = (TextView) ViewBinder.findChildViewById(schedule_item_row, R.id.terminalTxt);
                    if (terminalText != null) {
                      missingId = R.id.voyageNo;
                      TextView voyageText = (TextView) ViewBinder.findChildViewById(schedule_item_row, R.id.voyageNo);
                      if (voyageText != null) {
                        Context context = itemView.getContext();


                        String countryCode = entry.flag;
                        String voyageNo = entry.voy;
                        String terminal = entry.terminal;
                        String port = entry.port;

                        Bitmap flagBitmap;

                        // The flag asset is flags/<code>.png. If opening it throws IOException,
                        // the pirates2 drawable is shown instead.
                        try (InputStream inputStream = context.getResources().getAssets().open("flags/"+countryCode+".png"))
                        {
                          flagBitmap = BitmapFactory.decodeStream(inputStream);

                        } catch (IOException e) {
                          flagBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.pirates2);
                        }

                        imageFlag.setImageBitmap(flagBitmap);

                        portText.setText(port);

                        terminalText.setText(terminal);

                        // terminal must not be null. An empty terminal hides its view.
                        if(terminal.length() == 0) terminalText.setVisibility(View.GONE);
                        else terminalText.setVisibility(View.VISIBLE);

                        ScheduleEntry.Times timeRange = entry.times;

                        String dateFormatStr = UriUtils.datePattern(6, context, false);
                        DateFormat dateFormat = new SimpleDateFormat(dateFormatStr);
                        // Hours are shown unless both ends exist and both format under pattern 6
                        // to strings ending in "00:00".
                        boolean showHours = timeRange.arrival == null || timeRange.departure == null
                                || !dateFormat.format(timeRange.arrival).endsWith("00:00") || !dateFormat.format(timeRange.departure).endsWith("00:00");
                        String timeFormatStr = UriUtils.datePattern(4, context, showHours);
                        DateFormat timeFormat = new SimpleDateFormat(timeFormatStr);

                        // A missing end becomes an empty string, so the joined text keeps a stray
                        // dash.
                        String fromText = timeRange.arrival == null ? "" : timeFormat.format(timeRange.arrival);
                        String toText = timeRange.departure == null ? "" : timeFormat.format(timeRange.departure);
                        String commonText = fromText + " - " + toText;

                        // Drop the dash left over when one end of the range is missing
                        String commonText2 = commonText.trim();
                        // Start only: "A - " trims to "A -", which becomes "A". Both missing: "-"
                        // gives length - 2 = -1; max keeps it at 0, so the result is "".
                        if (commonText2.endsWith("-")) commonText2 = commonText2.substring(0, Math.max(0, commonText2.length() - 2));
                        // End only: "- B" becomes " B".
                        if (commonText2.startsWith("-")) commonText2 = commonText2.substring(1, commonText2.length());

                        dateText.setText(commonText2);

                        voyageText.setText(String.format("Voyage No: %s", voyageNo));

                        // voyageNo must not be null. An empty voyageNo hides its view.
                        if(voyageNo.length() == 0) voyageText.setVisibility(View.GONE);
                        else voyageText.setVisibility(View.VISIBLE);

                        schedule_item_row.setOnClickListener(new ClickDispatcher(viewHolder, 7, entry));

                        container.addView(schedule_item_row);

                        // Dividers go only between rows. An empty array adds neither rows nor
                        // dividers.
                        if(i<entries.length-1)
                        {
                          View divider_item = LayoutInflater.from(itemView.getContext()).inflate(R.layout.divider, container, false);

                          container.addView(divider_item);
                        }
                        continue;
                      }
                    }
                  }
                }
              }
            }
            // Reached only after a failed lookup. Rows bound before it stay in the container, and
            // the remaining entries are not bound.
            String missingResourceName = schedule_item_row.getResources().getResourceName(missingId);
            Logger2.error("Missing required view with ID: ".concat(missingResourceName));
            return;
          }
        }
        break;
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder;
    LayoutInflater inflater;
    switch(kind) {
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
      case 0:
        p61 host = (p61) this.host;
        switch (viewType) {
          case 0:
            inflater = host.v;
            r2 mClickListener = host.S;
            holder = new n61(inflater.inflate(R.layout.design_navigation_item, parent, false));
            holder.q.setOnClickListener(mClickListener);
            break;
          case 1:
            holder = new f61(host.v.inflate(R.layout.design_navigation_item_subheader, parent, false));
            break;
          case 2:
            holder = new f61(host.v.inflate(R.layout.design_navigation_item_separator, parent, false));
            break;
          case 3:
            holder = new f61(host.r);
            break;

          default:
            return null;
        }
        break;

*/
      default:
        switch(viewType)
        {
          case 0:
            LayoutInflater inflaterVoyage = LayoutInflater.from(parent.getContext());
            View mapBase = inflaterVoyage.inflate(R.layout.voyage_info, parent, false);

            // Same missing-id chain as the schedule rows. text_header must exist but is not stored
            // in the binding.
            int id4 = R.id.from_flag;
            TextView fromFlag = (TextView) ViewBinder.findChildViewById(mapBase, id4);
            if (fromFlag != null) {
              id4 = R.id.from_locode;
              TextView fromLocode = (TextView) ViewBinder.findChildViewById(mapBase, id4);
              if (fromLocode != null) {
                id4 = R.id.from_port;
                TextView fromPort = (TextView) ViewBinder.findChildViewById(mapBase, id4);
                if (fromPort != null) {
                  id4 = R.id.from_time;
                  TextView fromTime = (TextView) ViewBinder.findChildViewById(mapBase, id4);
                  if (fromTime != null) {
                    id4 = R.id.progress_voyage;
                    SeekBar progressVoyage = (SeekBar) ViewBinder.findChildViewById(mapBase, id4);
                    if (progressVoyage != null) {
                      id4 = R.id.text_header;
                      TextView textHeader = (TextView) ViewBinder.findChildViewById(mapBase, id4);
                      if (textHeader != null) {
                        id4 = R.id.to_flag;
                        TextView toFlag = (TextView) ViewBinder.findChildViewById(mapBase, id4);
                        if (toFlag != null) {
                          id4 = R.id.to_locode;
                          TextView toLocode = (TextView) ViewBinder.findChildViewById(mapBase, id4);
                          if (toLocode != null) {
                            id4 = R.id.to_port;
                            TextView toPort = (TextView) ViewBinder.findChildViewById(mapBase, id4);
                            if (toPort != null) {
                              id4 = R.id.to_time;
                              TextView toTime = (TextView) ViewBinder.findChildViewById(mapBase, id4);
                              if (toTime != null) {
                                // The root of voyage_info must be a MaterialCardView, or this cast
                                // throws.
                                MapBaseBinding voyageView = new MapBaseBinding((MaterialCardView) mapBase, fromFlag, fromLocode, fromPort, fromTime, progressVoyage, toFlag, toLocode, toPort, toTime);
                                holder = new VoyageHolder(voyageView);
                                break;
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
            String missingResourceName1 = mapBase.getResources().getResourceName(id4);
            Logger2.error("Missing required view with ID: ".concat(missingResourceName1));
            return null;

          case 1:
            LayoutInflater inflater3 = LayoutInflater.from(parent.getContext());
            View mapBase2 = inflater3.inflate(R.layout.item_group_panel, parent, false);

            int id3 = R.id.itemsContainer;
            LinearLayout itemsContainer = (LinearLayout) ViewBinder.findChildViewById(mapBase2, id3);
            if (itemsContainer != null) {
              id3 = R.id.text_header;
              TextView textHeader = (TextView) ViewBinder.findChildViewById(mapBase2, id3);
              if (textHeader != null) {
                FleetAdsHelper itemGroupPanel = new FleetAdsHelper((MaterialCardView) mapBase2, itemsContainer, textHeader, 12);
                // updating holds the port-history flag here. It picks the panel header text in e.
                holder = new ScheduleStateHolder(itemGroupPanel, (JobsHolder) this.host, updating);
                break;
              }
            }
            missingResourceName1 = mapBase2.getResources().getResourceName(id3);
            Logger2.error("Missing required view with ID: ".concat(missingResourceName1));
            return null;

          default:
            Logger2.error("Invalid view type");
            return null;
        }
    }
    return holder;
    }

  @Override
  public final int getItemCount() {
        VoyageInfo nextVoyage = (VoyageInfo) this.items;
        ScheduleEntry[] entries = (ScheduleEntry[])selected;

        if(entries != null && entries.length == 0) entries = null;

        List combinedList = Arrays.asList(nextVoyage, entries);

        boolean isEmpty = combinedList.isEmpty();
        int count = 0;

        if (!isEmpty) {
          for (Object element : combinedList) {
            int INV = element != null ? 1 : 0;
            count += INV;
            if (count < 0) throw new ArithmeticException("Count overflow has happened.");
          }
        }
        return count;
    }
  }

/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
  @Override
  public long b(int position) {
    switch(kind)
    {
      // Kind 0 ids are the row positions, which change whenever the list is rebuilt.
      case 0: return position;
      default:
        return super.b(position);
    }
  }

  @Override
  public void g(fj1 holder) {
    switch(kind) {
      case 0:
        fj1 navHolder = (o61) holder;

        if (navHolder instanceof n61) {
          NavigationMenuItemView itemView = (NavigationMenuItemView) navHolder.q;
          ViewGroup vg = itemView.Q;
          if (vg != null) {
            vg.removeAllViews();
          }
          itemView.P.setCompoundDrawables(null, null, null, null);
        }
        break;
    }
  }
}
*/
