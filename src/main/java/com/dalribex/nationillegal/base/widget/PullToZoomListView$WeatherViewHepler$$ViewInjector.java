/*
 * Binds the weather header's views to the fields of a PullToZoomListView.WeatherViewHepler by view
 * id and clears those fields again on reset. Each id must exist in the source view.
 */
package com.dalribex.nationillegal.base.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.dalribex.nationillegal.R;

/**
 * ButterKnife finds this class by name for WeatherViewHepler, so the class name must match that
 * nested type.
 */
public class PullToZoomListView$WeatherViewHepler$$ViewInjector<T extends PullToZoomListView.WeatherViewHepler> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws an exception naming the field when an id is absent, and castView casts
   * the found view to the field's type. A layout change that drops or retypes one of these views
   * therefore breaks injection.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.year_date, "field 'year_date'");
    target.year_date = finder.castView(view, R.id.year_date, "field 'year_date'");
    view = finder.findRequiredView(source, R.id.month_date, "field 'monthDate'");
    target.monthDate = finder.castView(view, R.id.month_date, "field 'monthDate'");
    view = finder.findRequiredView(source, R.id.day_date, "field 'dayDate'");
    target.dayDate = finder.castView(view, R.id.day_date, "field 'dayDate'");
    view = finder.findRequiredView(source, R.id.week_date, "field 'weekDate'");
    target.weekDate = finder.castView(view, R.id.week_date, "field 'weekDate'");
    view = finder.findRequiredView(source, R.id.city_text, "field 'citTab'");
    target.citTab = finder.castView(view, R.id.city_text, "field 'citTab'");
    view = finder.findRequiredView(source, R.id.city_change, "field 'city_change'");
    target.city_change = finder.castView(view, R.id.city_change, "field 'city_change'");
    view = finder.findRequiredView(source, R.id.weather_image, "field 'weatherImage'");
    target.weatherImage = finder.castView(view, R.id.weather_image, "field 'weatherImage'");
    view = finder.findRequiredView(source, R.id.weather_text, "field 'weatherText'");
    target.weatherText = finder.castView(view, R.id.weather_text, "field 'weatherText'");
    view = finder.findRequiredView(source, R.id.weather_temp, "field 'weatherTemp'");
    target.weatherTemp = finder.castView(view, R.id.weather_temp, "field 'weatherTemp'");
    view = finder.findRequiredView(source, R.id.car_wash_text, "field 'carWashText'");
    target.carWashText = finder.castView(view, R.id.car_wash_text, "field 'carWashText'");
    view = finder.findRequiredView(source, R.id.limit_linear, "field 'limitLinear'");
    target.limitLinear = finder.castView(view, R.id.limit_linear, "field 'limitLinear'");
    view = finder.findRequiredView(source, R.id.limit_text, "field 'limitText'");
    target.limitText = finder.castView(view, R.id.limit_text, "field 'limitText'");
  }

  /**
   * Setting each field to null drops the references to the views once they are no longer needed.
   */
  @Override public void reset(T target) {
    target.year_date = null;
    target.monthDate = null;
    target.dayDate = null;
    target.weekDate = null;
    target.citTab = null;
    target.city_change = null;
    target.weatherImage = null;
    target.weatherText = null;
    target.weatherTemp = null;
    target.carWashText = null;
    target.limitLinear = null;
    target.limitText = null;
  }
}
