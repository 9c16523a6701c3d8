/*
 * Holds one list row's child views, stored as the row's tag so getView skips repeated lookups.
 */
package it.ixlerex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
  final ElencoAdapter adapter;

  TextView ballText;

  TextView distanceText;

  TextView nameText;

  ImageView ballImage;

  ViewHolder(ElencoAdapter adapter) {
    this.adapter = adapter;
  }
}
