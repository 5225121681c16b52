package com.vt.hindigrammar

import android.app.Activity
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

/**
 * ArrayAdapter over topic titles, each drawn with the questionlist row layout.
 */
class ListAdapter(private val context: Activity, private val itemname: Array<String>) : ArrayAdapter<String>(context, R.layout.questionlist, itemname) {

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        val inflater = context.layoutInflater
        // A new row is inflated on every call and the recycled view is ignored. With a null root,
        // the inflated view itself is returned.
        val rowView = inflater.inflate(R.layout.questionlist, null, true)

            //this code gets references to objects in the questionlist.xml file
        val nameTextField: TextView = rowView.findViewById(R.id.item)

        // The font is loaded from assets for each row. A missing asset path throws.
        nameTextField.typeface = Typeface.createFromAsset(context.assets, "font/kreon.ttf")

        //this code sets the values of the objects to values from the arrays
        nameTextField.text = itemname[position]
        return rowView
    }
}
