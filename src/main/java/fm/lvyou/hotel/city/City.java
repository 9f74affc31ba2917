/*
 * Holds one city from the bundled list: id, name, code, coordinates, and the full pinyin of name
 * and code, computed once in the constructor. toString returns the name, so widgets that print
 * items show it.
 */
package fm.lvyou.hotel.city;

import cn.briletia.common.collect.PinyinConverter;

import java.io.Serializable;

public final class City implements Serializable {

	public int id;

	public String code;

	public String codePinyin;

	public String name;

	public String namePinyin;

	public double latitude;

	public double longitude;

	public City(final int id, final String name, final String code,
			final double latitude, final double longitude) {
		this.id = id;
		this.name = name;
		this.code = code;
		namePinyin = PinyinConverter.toPinyin(name).getFull();
		codePinyin = PinyinConverter.toPinyin(code).getFull();
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public final String getName() {
		return name;
	}

	/**
	 * Compares ids only; name, code and coordinates are ignored.
	 */
	public final boolean hasSameId(final City city) {
		return id == city.id;
	}

	@Override
	public final String toString() {
		return name;
	}

}
