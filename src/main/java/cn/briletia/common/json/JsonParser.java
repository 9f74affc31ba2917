package cn.briletia.common.json;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.briletia.common.exception.ServiceException;

/**
 * Fills beans from JSON by their public non-static field names, and back.
 */
public final class JsonParser {

	/**
	 * A JSONArrayBean is read from a JSON array, each element built as its generic class.
	 * Bad JSON gives a ServiceException.
	 */
	public static <T extends JSONBean> T parse(Class<T> type, String json) throws ServiceException {
		try {
			if (JSONArrayBean.class.isAssignableFrom(type)) {
				JSONArray array = new JSONArray(json);
				JSONArrayBean bean = (JSONArrayBean) type.newInstance();
				for (int i = 0; i < array.length(); i++)
					bean.add((JSONBean) fromObject(bean.getGenericClass(), array.getJSONObject(i)));
				return type.cast(bean);
			}
			return type.cast(fromObject(type, new JSONObject(json)));
		} catch (Exception e) {
			throw new ServiceException("Error in parsing " + json, e);
		}
	}

	/** Fields missing or null in the JSON keep their defaults. */
	private static Object fromObject(Class type, JSONObject o) throws Exception {
		Object bean = type.newInstance();
		for (Field f : type.getFields()) {
			String name = f.getName();
			if (Modifier.isStatic(f.getModifiers()) || o.isNull(name))
				continue;
			Class t = f.getType();
			if (t == int.class)
				f.setInt(bean, o.getInt(name));
			else if (t == double.class)
				f.setDouble(bean, o.getDouble(name));
			else if (t == boolean.class)
				f.setBoolean(bean, o.getBoolean(name));
			else if (t.isArray()) {
				JSONArray a = o.getJSONArray(name);
				Object items = Array.newInstance(t.getComponentType(), a.length());
				for (int i = 0; i < a.length(); i++)
					Array.set(items, i, fromObject(t.getComponentType(), a.getJSONObject(i)));
				f.set(bean, items);
			} else
				f.set(bean, o.getString(name));
		}
		return bean;
	}

	/** Puts the public non-static fields of a flat bean; null fields are left out. */
	public static JSONObject toJson(Object bean) {
		JSONObject o = new JSONObject();
		try {
			for (Field f : bean.getClass().getFields()) {
				if (!Modifier.isStatic(f.getModifiers()))
					o.put(f.getName(), f.get(bean));
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return o;
	}
}
