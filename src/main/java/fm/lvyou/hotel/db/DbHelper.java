package fm.lvyou.hotel.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Cache of the server lists. Every column is text, in the order the callers read them by index.
 */
public final class DbHelper extends SQLiteOpenHelper {

	/**
	 * Entry 0 is the table name, the rest its columns in index order. Reordering shifts what
	 * callers read by index, and with version 1 and an empty onUpgrade, existing databases keep
	 * their old tables.
	 */
	private static final String[][] TABLES = {
			{ "JHotel", "hid", "hotel_name", "hotel_pic_url", "latitude", "longitude",
					"introduction", "services", "vprice", "address", "book_info", "traffic",
					"telephone" },
			{ "JLocation", "hid", "hotel_name", "hotel_pic_url", "address", "telephone",
					"longitude", "latitude", "introduction", "services", "book_info", "traffic",
					"vprice" },
			{ "JHRoom", "id", "hid", "room_name", "price", "vip_price", "room_hards",
					"room_desc", "room_pic" },
			{ "JHTopic", "topic_id", "hotel_id", "comments", "user_name", "publish_date" } };

	private static DbHelper instance;

	private DbHelper(Context context) {
		super(context, "yhahotel.db", null, 1);
	}

	public static synchronized DbHelper getInstance(Context context) {
		if (instance == null) {
			instance = new DbHelper(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * Opens the database, which creates the tables the first time.
	 */
	public void init() {
		getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (String[] table : TABLES) {
			// For JHTopic this builds: create table JHTopic (topic_id text, hotel_id text,
			// comments text, user_name text, publish_date text).
			StringBuilder sql = new StringBuilder("create table ").append(table[0]).append(" (");
			for (int i = 1; i < table.length; i++) {
				sql.append(i > 1 ? ", " : "").append(table[i]).append(" text");
			}
			db.execSQL(sql.append(")").toString());
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Runs "select * from " + tableAndWhere, for example "JHRoom where hid='3' ".
	 */
	public Cursor query(String tableAndWhere) {
		// tableAndWhere goes into the SQL as is, with no bound arguments; the caller owns its
		// quoting.
		return getReadableDatabase().rawQuery("select * from " + tableAndWhere, null);
	}

	public void clear(String table) {
		// Deletes every row; the table itself stays.
		getWritableDatabase().delete(table, null, null);
	}

	/**
	 * Puts the values into the first values.length columns of the table. A failed insert is
	 * logged by SQLiteDatabase and not thrown.
	 */
	public void insert(String table, String... values) {
		// An unknown table name inserts nothing.
		for (String[] columns : TABLES) {
			if (columns[0].equals(table)) {
				ContentValues row = new ContentValues();
				// Values past the last column are dropped and missing ones leave columns unset:
				// three values for JHRoom fill id, hid and room_name.
				for (int i = 0; i < values.length && i + 1 < columns.length; i++) {
					row.put(columns[i + 1], values[i]);
				}
				getWritableDatabase().insert(table, null, row);
			}
		}
	}
}
