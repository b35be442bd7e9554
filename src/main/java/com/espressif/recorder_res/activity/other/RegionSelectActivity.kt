/*
 * Shows a searchable list of countries and hands the one the user taps back to the calling
 * activity. onCreate wires the search view to query, which refills mSearchCountries from the full
 * mCountries list and refreshes the adapter. CountryAdapter reads only mSearchCountries, so that
 * list is the state shared between searching and display. Tapping a row puts its Country into an
 * Intent under "region", sets ResultCodes.RegionSelect and finishes. mBinding is assigned only in
 * initBinding, so that must have run before onCreate's body touches the views.
 */
package com.espressif.recorder_res.activity.other

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.espressif.recorder_res.R
import com.espressif.recorder_res.activity.BaseActivity
import com.espressif.recorder_res.config.AppConfig
import com.espressif.recorder_res.consts.ResultCodes
import com.espressif.recorder_res.databinding.RegionSelectActivityBinding
import com.espressif.recorder_res.model.locale.Country
import com.espressif.recorder_res.utils.LocaleUtils

import java.util.ArrayList
import java.util.LinkedList

class RegionSelectActivity : BaseActivity() {

    private lateinit var mBinding: RegionSelectActivityBinding
    private lateinit var mLanguageCode: String
    /**
     * Loaded once when the activity is constructed and never modified; every search filters this
     * list.
     */
    private val mCountries: List<Country> = LocaleUtils.getCountries()
    /**
     * Backs the adapter; it is cleared and refilled in place so the adapter always reads the same
     * list object.
     */
    private val mSearchCountries: LinkedList<Country> = LinkedList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLanguageCode = LocaleUtils.getLanguage()

        // Closing the search restores the full list; returning false keeps SearchView's default
        // close behaviour.
        mBinding.searchView.setOnCloseListener {
            query(null)
            false
        }
        // Filtering runs on submit and on every text change; both return false so SearchView still
        // does its own handling.
        mBinding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                this@RegionSelectActivity.query(query)
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                this@RegionSelectActivity.query(newText)
                return false
            }
        })

        // Until a search runs, every country is shown.
        mSearchCountries.clear()
        mSearchCountries.addAll(mCountries)
        mBinding.recyclerView.adapter = CountryAdapter()

        // Scroll the list to the "CN" entry initially
        var position = -1
        // Takes the first country whose code equals the configured region and stops there.
        for (i in mCountries.indices) {
            val country = mCountries[i]
            if (country.country_code == AppConfig.region) {
                position = i
                break
            }
        }
        // Index 0 is already at the top and -1 means no match, so only later rows scroll; a match
        // at index 40 scrolls to row 40.
        if (position > 0) {
            mBinding.recyclerView.scrollToPosition(position)
        }
    }

    override fun initBinding(): ViewBinding {
        mBinding = RegionSelectActivityBinding.inflate(layoutInflater)
        return mBinding
    }

    private fun query(query: String?) {
        mSearchCountries.clear()
        // A null or empty query shows every country again.
        if (null == query || query.isEmpty()) {
            mSearchCountries.addAll(mCountries)
            mBinding.recyclerView.adapter?.notifyDataSetChanged()
            return
        }

        val tmp: MutableList<Country> = ArrayList()
        for (country in mCountries) {
            // This is a case-insensitive substring match on any of four fields, so "86" matches
            // every country whose phone_code contains "86".
            if (country.chinese_name.contains(query, ignoreCase = true)
                    || country.english_name.contains(query, ignoreCase = true)
                    || country.country_code.contains(query, ignoreCase = true)
                    || country.phone_code.contains(query, ignoreCase = true)) {
                tmp.add(country)
            }
        }
        // Matches keep the order they have in mCountries.
        mSearchCountries.addAll(tmp)
        mBinding.recyclerView.adapter?.notifyDataSetChanged()
    }

    private inner class CountryHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Set in onBindViewHolder, and read by the click handler below.
         */
        lateinit var country: Country

        val textView: TextView = itemView.findViewById(R.id.text)

        init {
            itemView.setOnClickListener {
                val intent = Intent()
                intent.putExtra("region", country)
                setResult(ResultCodes.RegionSelect, intent)
                finish()
            }
        }
    }

    private inner class CountryAdapter : RecyclerView.Adapter<CountryHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryHolder {
            val view = layoutInflater.inflate(R.layout.region_select_item, parent, false)
            return CountryHolder(view)
        }

        override fun onBindViewHolder(holder: CountryHolder, position: Int) {
            val country = mSearchCountries[position]
            holder.country = country
            val textView: TextView = holder.textView
            // Row text uses the language code read once in onCreate, so it does not follow a later
            // language change.
            textView.text = country.getPhoneCodeDescription(mLanguageCode)
        }

        override fun getItemCount(): Int {
            return mSearchCountries.size
        }
    }
}
