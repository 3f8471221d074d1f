// Part of the stand-in for the app's server (see ShipInfoServer): the vessel reviews page's and the review editor's
// requests to urecs.php. A vessel's rating (rate) is the mean of its reviews' ratings; a review (new, from the editor
// {user_id, imo_no, c_year, rev_text, rates: [{cat_id, rate}]}) is kept with its writer's nick and its rating (the mean
// of its categories) among the reviews that records, last and delete answer from, and can be read back (record) and
// changed (update). A chat message ({user_id, imo, topic}) is kept the same way, without a rating. report keeps a
// report of a record and marks the record as reported. user answers an account's user id (-1 for an account that has
// none yet).
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ReviewRequests {
    private final List<Map<String, Object>> reviews;
    private final SettingsRequests users;
    private final List<Object> reports = new ArrayList<>();

    ReviewRequests(List<Map<String, Object>> reviews, SettingsRequests users) {
        this.reviews = reviews;
        this.users = users;
    }

    /**
     * rate&imo=: {rate, cnt, rates}, the mean of the vessel's rated reviews, their number, and the mean of each category
     * ([{cat_id, rate}]) over the reviews that rate it.
     */
    Object rate(String imo) {
        double sum = 0;
        int count = 0;
        double[] categorySums = new double[8];
        int[] categoryCounts = new int[8];
        for (Map<String, Object> review : reviews) {
            if (String.valueOf(review.get("imo")).equals(imo) && review.get("rate") != null) {
                sum += ((Number) review.get("rate")).doubleValue();
                count++;
                for (Object rate : review.containsKey("rates") ? (List<?>) review.get("rates") : List.of()) {
                    int category = ((Number) ((Map<?, ?>) rate).get("cat_id")).intValue();
                    categorySums[category] += ((Number) ((Map<?, ?>) rate).get("rate")).doubleValue();
                    categoryCounts[category]++;
                }
            }
        }
        List<Object> rates = new ArrayList<>();
        for (int category = 1; category <= 7; category++) {
            if (categoryCounts[category] > 0) {
                rates.add(Map.of("cat_id", category, "rate", categorySums[category] / categoryCounts[category]));
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("rate", count == 0 ? 0.0 : sum / count);
        answer.put("cnt", count);
        answer.put("rates", rates);
        return answer;
    }

    /** record&id=: the review as it is kept. */
    Object record(String id) {
        Map<String, Object> review = find(id);
        return review == null ? Map.of("error", "No such record") : review;
    }

    /** new, POST: the review kept with a new id, its writer's nick and the time; its id. */
    Object create(String body) {
        Map<String, Object> review = new LinkedHashMap<>();
        review.put("id", 1L + reviews.stream().mapToLong(known -> (Long) known.get("id")).max().orElse(0L));
        Map<?, ?> sent = (Map<?, ?>) Json.parse(body);
        Map<String, Object> user = users.find("id", sent.get("user_id"));
        review.put("user_id", sent.get("user_id"));
        review.put("nick", user == null ? "" : user.get("nick_name"));
        review.put("imo", sent.containsKey("imo_no") ? sent.get("imo_no") : sent.get("imo"));
        review.put("time", System.currentTimeMillis() / 1000L);
        write(review, sent);
        reviews.add(review);
        return Map.of("result", "ok", "id", review.get("id"));
    }

    /** update&id= (or the id in the body, for a chat message {user_id, id, topic}), POST: the writer's record changed to what is sent. */
    Object update(String id, String body) {
        Map<?, ?> sent = (Map<?, ?>) Json.parse(body);
        Map<String, Object> review = find(id != null ? id : String.valueOf(sent.get("id")));
        if (review == null || !String.valueOf(review.get("user_id")).equals(String.valueOf(sent.get("user_id")))) {
            return Map.of("error", "No such record of this user");
        }
        write(review, sent);
        return Map.of("result", "ok");
    }

    /** report, POST {user_id, id, reason, comment}: the report is kept and the record is marked as reported (spam). */
    Object report(String body) {
        Map<?, ?> sent = (Map<?, ?>) Json.parse(body);
        Map<String, Object> review = find(String.valueOf(sent.get("id")));
        if (review == null) {
            return Map.of("error", "No such record");
        }
        reports.add(sent);
        review.put("spam", true);
        return Map.of("result", "ok", "reports", reports.size());
    }

    /** user, POST {acc}: the account's user id, or -1 when it has none yet (the app then asks for a nickname and registers). */
    Object user(String body) {
        Map<String, Object> user = users.find("acc", ((Map<?, ?>) Json.parse(body)).get("acc"));
        return user == null ? -1L : user.get("id");
    }

    /** The review's text (topic), year of service and ratings from what the editor sent; its rating is their mean. */
    private static void write(Map<String, Object> review, Map<?, ?> sent) {
        review.put("topic", sent.containsKey("rev_text") ? sent.get("rev_text") : sent.get("topic"));
        if (sent.containsKey("rates")) {
            review.put("c_year", sent.get("c_year"));
            review.put("rev_text", sent.get("rev_text"));
            List<?> rates = (List<?>) sent.get("rates");
            review.put("rates", rates);
            review.put("rate", rates.stream().mapToLong(rate -> (Long) ((Map<?, ?>) rate).get("rate")).average().orElse(0));
        }
    }

    private Map<String, Object> find(String id) {
        for (Map<String, Object> review : reviews) {
            if (String.valueOf(review.get("id")).equals(id)) {
                return review;
            }
        }
        return null;
    }
}
