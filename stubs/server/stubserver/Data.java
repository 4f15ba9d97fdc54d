/*
 * Part of the stand-in for the app's server (see StubServer): the server's data, held in memory.
 * It is loaded from the seed file stubs/server/seed.json on every start, so each start begins
 * from the same data; saves change these tables only.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Tables of JSON rows (employees, businessPartners, tourPlans, ...), keyed by the field names the
 * app reads (EmployeeId, BusinessPartnerId, ...).
 * <p>
 * Dates are kept as "dd/MM/yyyy", the format the app sends. In the seed a date may be written
 * relative to the day the server starts, "today", "today-3" or "today+1", so the data always has
 * a today's tour plan and recent visits; load() turns them into real dates.
 */
public class Data {

    public static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    private final JsonObject tables;

    private Data(JsonObject tables) {
        this.tables = tables;
    }

    public static Data load(Path seed) throws IOException {
        String text = new String(Files.readAllBytes(seed), StandardCharsets.UTF_8);
        JsonObject root = JsonParser.parseString(text).getAsJsonObject();
        resolveDates(root, LocalDate.now());
        return new Data(root);
    }

    private static void resolveDates(JsonElement element, LocalDate today) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && v.getAsString().matches("today([+-][0-9]+)?")) {
                    String offset = v.getAsString().substring("today".length());
                    int days = offset.isEmpty() ? 0 : Integer.parseInt(offset.replace("+", ""));
                    e.setValue(new JsonPrimitive(today.plusDays(days).format(DATE)));
                } else {
                    resolveDates(v, today);
                }
            }
        } else if (element.isJsonArray()) {
            for (JsonElement v : element.getAsJsonArray()) {
                resolveDates(v, today);
            }
        }
    }

    /** The rows of a table; a table the seed lacks starts empty. */
    public JsonArray table(String name) {
        if (!tables.has(name)) {
            tables.add(name, new JsonArray());
        }
        return tables.getAsJsonArray(name);
    }

    /** Rows whose field equals the value (compared as text, so 7 matches "7"). */
    public List<JsonObject> where(String table, String field, Object value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (same(row.get(field), value)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The first row whose field equals the value, or null. */
    public JsonObject find(String table, String field, Object value) {
        List<JsonObject> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** One more than the largest number in the field, for a new row's id. */
    public int nextId(String table, String field) {
        int max = 0;
        for (JsonElement e : table(table)) {
            JsonElement id = e.getAsJsonObject().get(field);
            if (id != null && !id.isJsonNull()) {
                max = Math.max(max, id.getAsInt());
            }
        }
        return max + 1;
    }

    public static boolean same(JsonElement field, Object value) {
        if (field == null || field.isJsonNull() || value == null) {
            return false;
        }
        return text(field).equalsIgnoreCase(String.valueOf(value));
    }

    /** A field as text: "" when absent or null. */
    public static String text(JsonElement field) {
        if (field == null || field.isJsonNull()) {
            return "";
        }
        return field.isJsonPrimitive() ? field.getAsString() : field.toString();
    }

    public static String str(JsonObject row, String field) {
        return text(row.get(field));
    }

    public static int num(JsonObject row, String field) {
        String s = str(row, field);
        return s.isEmpty() ? 0 : (int) Double.parseDouble(s);
    }

    public static double dbl(JsonObject row, String field) {
        String s = str(row, field);
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    public static boolean bool(JsonObject row, String field) {
        JsonElement v = row.get(field);
        return v != null && !v.isJsonNull() && (v.getAsJsonPrimitive().isBoolean() ? v.getAsBoolean() : "1".equals(text(v)) || "true".equalsIgnoreCase(text(v)));
    }

    public static LocalDate date(JsonObject row, String field) {
        String s = str(row, field);
        return s.isEmpty() ? null : LocalDate.parse(s, DATE);
    }
}
