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
		// Any failure becomes a ServiceException carrying the JSON text, including a type without
		// a public no-argument constructor.
		try {
			if (JSONArrayBean.class.isAssignableFrom(type)) {
				JSONArray array = new JSONArray(json);
				JSONArrayBean bean = (JSONArrayBean) type.newInstance();
				// Each array element must be a JSON object.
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
	private static Object fromObject(Class type, JSONObject json) throws Exception {
		Object bean = type.newInstance();
		for (Field field : type.getFields()) {
			String name = field.getName();
			// isNull is true both for a missing key and for JSON null, so either way the field
			// keeps its default.
			if (Modifier.isStatic(field.getModifiers()) || json.isNull(name))
				continue;
			Class fieldType = field.getType();
			// Only int, double, boolean, bean arrays and String fields are read. Any other field
			// type is handed a String, and the set fails.
			if (fieldType == int.class)
				field.setInt(bean, json.getInt(name));
			else if (fieldType == double.class)
				field.setDouble(bean, json.getDouble(name));
			else if (fieldType == boolean.class)
				field.setBoolean(bean, json.getBoolean(name));
			else if (fieldType.isArray()) {
				JSONArray array = json.getJSONArray(name);
				Object items = Array.newInstance(fieldType.getComponentType(), array.length());
				for (int i = 0; i < array.length(); i++)
					Array.set(items, i, fromObject(fieldType.getComponentType(), array.getJSONObject(i)));
				field.set(bean, items);
			} else
				field.set(bean, json.getString(name));
		}
		return bean;
	}

	/** Puts the public non-static fields of a flat bean; null fields are left out. */
	public static JSONObject toJson(Object bean) {
		JSONObject json = new JSONObject();
		try {
			for (Field field : bean.getClass().getFields()) {
				// put with a null value leaves the key out. Nested beans and arrays are put as the
				// objects themselves.
				if (!Modifier.isStatic(field.getModifiers()))
					json.put(field.getName(), field.get(bean));
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return json;
	}
}
