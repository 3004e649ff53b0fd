package server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the stand-in API server: the upload token and the uploads of the Qiniu stand-in, which
 * are served back under files/KEY.
 */
final class MediaRoutes {
    private MediaRoutes() {
    }

    static void register(StandInServer s) {
        s.route("api/getcdntoken", r -> {
            r.me();
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("UploadToken", UUID.randomUUID().toString());
            return d;
        });
        // multipart: file, key, token (the Qiniu stand-in). Answers {"key": ...} as Qiniu does.
        s.route("upload", r -> {
            byte[] file = r.files.get("file");
            if (file == null) {
                throw new StandInServer.Reply(400, "no file");
            }
            String key = r.store.putUpload(r.str("key"), file);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("key", key);
            return new StandInServer.Raw(d);
        });
    }
}
