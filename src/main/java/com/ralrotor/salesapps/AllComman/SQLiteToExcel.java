/*
 * exportSingleTable hands the work to a new thread, and exportTable does it there. exportTable
 * opens the named database read-only, streams the rows into the file as text and closes everything
 * in its finally block. The outcome comes back to the listener through mHandler. Each export opens
 * its own database handle and cursor, so the only state shared between calls is the three
 * constructor values.
 */
package com.ralrotor.salesapps.AllComman;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Exports one table of an app database (e.g. KNHDBHelper's "KNHOffice.db") to an Excel file in
 * exportPath. The file is an Excel 2003 XML workbook (SpreadsheetML) with one sheet: a header row
 * of column names, then one row per table row. Excel and LibreOffice open it under the .xls name
 * the callers give.
 */
public class SQLiteToExcel {
    private final Context mContext;
    private final String mDbName;
    private final String mExportPath;
    /**
     * Bound to the main looper, so listener results arrive on the UI thread whatever thread
     * started the export.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public SQLiteToExcel(Context context, String dbName, String exportPath) {
        this.mContext = context;
        this.mDbName = dbName;
        this.mExportPath = exportPath;
    }

    /**
     * onStart runs at once on the calling thread. The file is written on a background thread, and
     * onCompleted (with the file's full path) or onError follows on the main thread.
     */
    public void exportSingleTable(final String table, final String fileName, final ExportListener listener) {
        if (listener != null) {
            listener.onStart();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any exception here goes to onError, including a missing database or a file
                    // that cannot be created; a partly written file is left on disk.
                    final String filePath = exportTable(table, fileName);
                    if (listener != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onCompleted(filePath);
                            }
                        });
                    }
                } catch (final Exception e) {
                    if (listener != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(e);
                            }
                        });
                    }
                }
            }
        }).start();
    }

    private String exportTable(String table, String fileName) throws Exception {
        File file = new File(mExportPath, fileName);
        // getDatabasePath resolves the name inside the app's databases folder. Read-only mode
        // means the export never changes the table.
        SQLiteDatabase database = SQLiteDatabase.openDatabase(mContext.getDatabasePath(mDbName).getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = null;
        Writer writer = null;
        try {
            // The table name is quoted as an identifier with inner quotes doubled, e.g. my"tab
            // becomes "my""tab", so the query still names that one table.
            cursor = database.rawQuery("SELECT * FROM \"" + table.replace("\"", "\"\"") + "\"", null);
            writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
            writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<?mso-application progid=\"Excel.Sheet\"?>\n");
            writer.write("<Workbook xmlns=\"urn:schemas-microsoft-com:office:spreadsheet\" xmlns:ss=\"urn:schemas-microsoft-com:office:spreadsheet\">\n");
            // Excel allows at most 31 characters in a sheet name.
            writer.write("<Worksheet ss:Name=\"" + escape(table.length() > 31 ? table.substring(0, 31) : table) + "\">\n<Table>\n");
            writer.write("<Row>");
            // The header comes from the cursor's column names, so an empty table still gives a
            // header-only sheet.
            for (String column : cursor.getColumnNames()) {
                writeCell(writer, "String", column);
            }
            writer.write("</Row>\n");
            while (cursor.moveToNext()) {
                writer.write("<Row>");
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    int type = cursor.getType(i);
                    // Integers and floats go out as Number cells in the cursor's string form, e.g.
                    // 12.5 as "12.5". NULL and BLOB values become empty cells so later values stay
                    // under their columns.
                    if (type == Cursor.FIELD_TYPE_INTEGER || type == Cursor.FIELD_TYPE_FLOAT) {
                        writeCell(writer, "Number", cursor.getString(i));
                    } else if (type == Cursor.FIELD_TYPE_NULL || type == Cursor.FIELD_TYPE_BLOB) {
                        writer.write("<Cell/>");
                    } else {
                        writeCell(writer, "String", cursor.getString(i));
                    }
                }
                writer.write("</Row>\n");
            }
            writer.write("</Table>\n</Worksheet>\n</Workbook>\n");
        } finally {
            // Closing the writer flushes its buffered text into the file. The writer is null when
            // the file could not be opened.
            if (writer != null) {
                writer.close();
            }
            if (cursor != null) {
                cursor.close();
            }
            database.close();
        }
        return file.getAbsolutePath();
    }

    /**
     * value must be non-null because escape calls replace on it.
     */
    private static void writeCell(Writer writer, String type, String value) throws Exception {
        writer.write("<Cell><Data ss:Type=\"" + type + "\">" + escape(value) + "</Data></Cell>");
    }

    private static String escape(String value) {
        // "&" is replaced first so the entities added by the later replaces are not escaped again:
        // "a<b" becomes "a&lt;b", not "a&amp;lt;b".
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    public interface ExportListener {
        void onStart();

        void onCompleted(String filePath);

        void onError(Exception e);
    }
}
