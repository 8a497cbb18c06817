// Stand-in for the operator's backend, user area: sign-in with password and with OTP, OTP generate, verify and
// resend, sign-up, forgot and update password, sign-out, user info, profiles and their PINs, preferences and
// languages, favourites, linked devices and de-linking, active sessions, feedback and consent.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class UserApi {
    /** login_mode values of the sign-in payloads. */
    static final int PASSWORD = 1, OTP = 2, SOCIAL = 3, LINKED_DEVICE = 4;

    static void register(Router r) {
        r.on("/service/api/auth/signin", UserApi::signin);
        r.on("/service/api/auth/v1/signin", UserApi::signin);
        r.op("signin", UserApi::signin);
        r.op("signin/v1", UserApi::signin);
        r.on("/auth/api/v2/signin", UserApi::signinForm);
        r.on("/auth/api/v2/signin/otp", UserApi::signinForm);
        r.on("/service/api/auth/get/otp", UserApi::generateOtp);
        r.op("get/otp", UserApi::generateOtp);
        r.on("/service/api/auth/resend/otp", UserApi::resendOtp);
        r.op("resend/otp", UserApi::resendOtp);
        r.on("/service/api/auth/verify/otp", UserApi::verifyOtp);
        r.op("verify/otp", UserApi::verifyOtp);
        r.on("/service/api/auth/verify/mobile", UserApi::updateIdentifier);
        r.on("/service/api/auth/verify/email", UserApi::updateIdentifier);
        r.on("/service/api/auth/signup/validate", UserApi::signupValidate);
        r.op("signup/validate", UserApi::signupValidate);
        r.on("/service/api/auth/signup", UserApi::signupValidate);
        r.on("/service/api/auth/v2/signup", UserApi::signupValidate);
        r.op("signup", UserApi::signupValidate);
        r.op("signup/v1", UserApi::signupValidate);
        r.on("/service/api/auth/signup/complete", UserApi::signupComplete);
        r.on("/service/api/auth/v2/signup/complete", UserApi::signupComplete);
        r.op("signup/complete", UserApi::signupComplete);
        r.on("/service/api/auth/validate/identifier", UserApi::validateIdentifier);
        r.on("/service/api/auth/update/password", UserApi::resetPassword);
        r.on("/auth/api/v2/forgot/password", UserApi::resetPassword);
        r.on("/service/api/auth/change/password", UserApi::changePassword);
        r.op("change/password", UserApi::changePassword);
        r.on("/service/api/auth/update/email", UserApi::updateIdentifier);
        r.on("/service/api/auth/update/mobile", UserApi::updateIdentifier);
        r.on("/service/api/auth/signout", UserApi::signout);
        r.on("/service/api/auth/user/info", q -> Req.ok(userJson(q, q.requireUser())));
        r.op("user/info", q -> Req.ok(userJson(q, q.requireUser())));
        r.on("/service/api/auth/list/user/profile", UserApi::profiles);
        r.on("/service/api/auth/activate/user/profile", UserApi::activateProfile);
        r.on("/service/api/auth/validate/pin", UserApi::validatePin);
        r.on("/service/api/auth/create/user/profile", UserApi::createProfile);
        r.on("/service/api/auth/create/user/profile/lock", UserApi::updateProfile);
        r.on("/service/api/auth/update/user/profile", UserApi::updateProfile);
        r.on("/service/api/auth/update/user/profile/lock", UserApi::updateProfile);
        r.on("/service/api/auth/user/authentication", UserApi::authenticate);
        r.on("/service/api/auth/update/preference", UserApi::preferences);
        r.on("/service/api/auth/update/session/preference", UserApi::preferences);
        r.on("/evberen/api/v2/user/preferences", UserApi::getPreferences);
        r.on("/service/api/auth/user/favourite/item", UserApi::favourite);
        r.on("/service/api/auth/user/favourites/list", UserApi::favourites);
        r.on("/service/api/auth/linked/devices/list", UserApi::linkedDevices);
        r.on("/service/api/auth/list/user/sessions", UserApi::linkedDevices);
        r.on("/service/api/auth/delink/device", UserApi::delink);
        r.on("/service/api/auth/logout/session", UserApi::logoutSession);
        r.on("/service/api/auth/user/feedback/submit", UserApi::feedback);
        r.on("/service/api/auth/content/feedback/submit", UserApi::feedback);
        r.on("/service/api/auth/user/update/content/rating", UserApi::feedback);
        r.on("/service/api/auth/consent/status", UserApi::consentStatus);
        r.on("/service/api/auth/consent/request", UserApi::consent);
        r.on("/service/api/auth/user/offers", UserApi::offers);
        r.on("/service/api/v1/get/field/configuration", UserApi::profileForm);
    }

    static String id(JsonObject user) {
        return user.get("userId").getAsString();
    }

    /** The User the SDK reads: identity, languages, profiles, and packages from paid orders only. */
    static JsonObject userJson(Req r, JsonObject user) {
        Store.Session s = r.session();
        JsonObject u = new JsonObject();
        u.addProperty("userId", user.get("userId").getAsInt());
        u.addProperty("firstName", CatalogApi.str(user, "firstName"));
        u.addProperty("lastName", CatalogApi.str(user, "lastName"));
        u.addProperty("name", (CatalogApi.str(user, "firstName") + " " + CatalogApi.str(user, "lastName")).trim());
        u.addProperty("email", CatalogApi.str(user, "email"));
        u.addProperty("phoneNumber", CatalogApi.str(user, "mobile"));
        u.addProperty("gender", CatalogApi.str(user, "gender"));
        if (user.has("dob")) u.addProperty("dob", user.get("dob").getAsLong());
        u.addProperty("languages", CatalogApi.str(user, "languages"));
        // The content partners of the partner filter (the "networks" preference), comma-separated.
        u.addProperty("subscribedNetworks", CatalogApi.str(user, "networks"));
        u.addProperty("status", 1);
        u.addProperty("isEmailVerified", !CatalogApi.str(user, "email").isEmpty());
        u.addProperty("isPhoneNumberVerified", !CatalogApi.str(user, "mobile").isEmpty());
        u.addProperty("message", "Signed in as " + (u.get("name").getAsString().isEmpty()
                ? CatalogApi.str(user, "mobile") + CatalogApi.str(user, "email") : u.get("name").getAsString()));
        if (s != null && s.profileId != null) u.addProperty("profileId", s.profileId);
        JsonArray packages = new JsonArray();
        for (JsonObject o : r.store.orders.values()) {
            if (!id(user).equals(o.get("userId").getAsString()) || !"paid".equals(o.get("status").getAsString())) continue;
            JsonObject p = PaymentApi.pkg(r, o.get("packageId").getAsString());
            JsonObject up = new JsonObject();
            up.addProperty("id", p.get("id").getAsInt());
            up.addProperty("name", p.get("name").getAsString());
            up.addProperty("durationCode", p.get("durationCode").getAsString());
            up.addProperty("effectiveFrom", o.get("paidAt").getAsLong());
            up.addProperty("expiryDate", o.get("paidAt").getAsLong() + p.get("durationDays").getAsLong() * CatalogApi.DAY);
            up.addProperty("gateway", CatalogApi.str(o, "gateway"));
            up.addProperty("isTransactional", false);
            up.addProperty("recurrenceStatus", p.get("isRecurring").getAsBoolean() ? "A" : "N");
            up.addProperty("countryCode", "FJ");
            packages.add(up);
        }
        u.add("packages", packages);
        JsonObject attrs = new JsonObject();
        attrs.addProperty("userStatus", packages.size() > 0 ? "active" : "free");
        attrs.addProperty("displayLanguage", CatalogApi.str(user, "displayLanguage"));
        attrs.addProperty("display_lang_code", CatalogApi.str(user, "displayLanguage"));
        attrs.addProperty("selected_lang_codes", CatalogApi.str(user, "languages"));
        attrs.addProperty("timezone", CatalogApi.str(user, "timezone"));
        u.add("attributes", attrs);
        JsonArray parental = new JsonArray();
        for (JsonElement e : user.getAsJsonArray("profiles")) parental.add(profileDetails(e.getAsJsonObject()));
        u.add("profileParentalDetails", parental);
        return u;
    }

    static JsonObject profileDetails(JsonObject p) {
        JsonObject d = new JsonObject();
        d.addProperty("profileId", p.get("profileId").getAsInt());
        d.addProperty("name", CatalogApi.str(p, "name"));
        d.addProperty("isMasterProfile", p.get("isMasterProfile").getAsBoolean());
        d.addProperty("isChildren", p.get("isChildren").getAsBoolean());
        d.addProperty("isPinAvailable", hasPin(p));
        d.addProperty("isProfileLockActive", hasPin(p));
        d.addProperty("isPinExpired", false);
        d.addProperty("isParentalControlEnabled", hasPin(p));
        d.addProperty("langs", CatalogApi.str(p, "langs"));
        d.addProperty("imageUrl", "img," + CatalogApi.str(p, "imageUrl"));
        return d;
    }

    static boolean hasPin(JsonObject profile) {
        return profile.has("pin") && !profile.get("pin").isJsonNull();
    }

    static JsonObject masterProfile(JsonObject user) {
        for (JsonElement e : user.getAsJsonArray("profiles")) {
            if (e.getAsJsonObject().get("isMasterProfile").getAsBoolean()) return e.getAsJsonObject();
        }
        return user.getAsJsonArray("profiles").get(0).getAsJsonObject();
    }

    static JsonObject profile(JsonObject user, int profileId) {
        for (JsonElement e : user.getAsJsonArray("profiles")) {
            if (e.getAsJsonObject().get("profileId").getAsInt() == profileId) return e.getAsJsonObject();
        }
        throw new ApiError(-1, "No such profile");
    }

    /** The identifier of a request: mobile, email, identifier or login_id, whichever it carries. */
    static String identifier(Req r) {
        String id = r.param("mobile");
        if (id == null || id.isEmpty()) id = r.param("email");
        if (id == null || id.isEmpty()) id = r.param("identifier");
        if (id == null || id.isEmpty()) id = r.param("login_id");
        if (id == null || id.isEmpty()) throw new ApiError(-1, "Enter your mobile number or e-mail");
        return id.trim();
    }

    // ---- sign-in ----

    /** Signs the session in: the password, or the OTP generated for the number (login_mode 2 or 4). */
    static JsonObject signin(Req r) {
        Store.Session s = r.requireSession();
        String loginId = r.param("login_id", "");
        String key = r.param("login_key", "");
        int mode = r.intParam("login_mode", PASSWORD);
        JsonObject user = r.store.findUser(loginId);
        if (user == null) throw new ApiError(-1000, "No account found for " + loginId);
        boolean ok;
        if (mode == SOCIAL) {
            throw new ApiError(-1000, "No account is linked to this social sign-in");
        } else if (mode == OTP) {
            ok = r.store.checkOtp(loginId, key);
        } else if (mode == LINKED_DEVICE) {
            // the app signs in again with the token of the too-many-devices answer once a device is de-linked
            ok = r.store.checkOtp(loginId, key) || key.equals(CatalogApi.str(user, "password")) || id(user).equals(r.store.authTokens.get(key));
        } else {
            ok = key.equals(CatalogApi.str(user, "password"));
        }
        if (!ok) throw new ApiError(-4, mode == PASSWORD ? "The password is incorrect" : "The OTP is incorrect or has expired");
        return Req.ok(signInSession(r, s, user, loginId));
    }

    /** Binds the user to the session, linking the device; too many devices is error 101 with a token to de-link one. */
    static JsonObject signInSession(Req r, Store.Session s, JsonObject user, String loginId) {
        JsonArray devices = user.getAsJsonArray("devices");
        boolean known = false;
        for (JsonElement d : devices) known |= d.getAsJsonObject().get("boxId").getAsString().equals(s.boxId);
        if (!known && devices.size() >= user.get("maxDevices").getAsInt()) {
            String token = r.store.newId("auth-") + "-" + r.store.randomDigits(8);
            r.store.authTokens.put(token, id(user));
            JsonObject details = new JsonObject();
            details.addProperty("auth_token", token);
            details.addProperty("maxSessionCount", "" + user.get("maxDevices").getAsInt());
            details.addProperty("identifier", loginId);
            details.addProperty("description", "Remove a device to sign in on this one");
            throw new ApiError(101, "You are signed in on the maximum number of devices", details);
        }
        if (!known) {
            JsonObject d = new JsonObject();
            d.addProperty("boxId", s.boxId);
            d.addProperty("deviceId", Integer.parseInt(s.deviceId));
            d.addProperty("deviceType", "android");
            d.addProperty("deviceName", "Android phone");
            d.addProperty("lastUsed", System.currentTimeMillis());
            devices.add(d);
        }
        r.store.spendOtp(loginId);
        s.userId = id(user);
        s.profileId = masterProfile(user).get("profileId").getAsInt();
        return userJson(r, user);
    }

    /** auth/api/v2/signin (email + password) and auth/api/v2/signin/otp (email or mobile + otp), as forms. */
    static JsonObject signinForm(Req r) {
        String id = identifier(r);
        boolean otp = r.path.endsWith("/otp");
        r.params.put("login_id", id);
        r.params.put("login_key", otp ? r.param("otp", "") : r.param("password", ""));
        r.params.put("login_mode", "" + (otp ? OTP : PASSWORD));
        return signin(r);
    }

    static JsonObject otpJson(Store.Otp otp, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", 200);
        o.addProperty("message", message);
        o.addProperty("referenceId", otp.referenceId);
        o.addProperty("context", otp.context);
        o.addProperty("target", otp.identifier);
        o.addProperty("showOTPScreen", true);
        return o;
    }

    /** A new OTP for the number or e-mail; for sign-in and forgot-password it must belong to an account. */
    static JsonObject generateOtp(Req r) {
        r.requireSession();
        String id = identifier(r);
        String context = r.param("context", "login");
        boolean forAccount = context.equalsIgnoreCase("login") || context.toLowerCase().contains("forgot");
        if (forAccount && r.store.findUser(id) == null) throw new ApiError(-1000, "No account found for " + id);
        Store.Otp otp = r.store.generateOtp(id, context);
        return Req.ok(otpJson(otp, "OTP sent to " + id));
    }

    static JsonObject resendOtp(Req r) {
        r.requireSession();
        Store.Otp otp = r.store.otpByReference(r.intParam("reference_id", -1));
        if (otp == null) throw new ApiError(-1, "No OTP to resend, request a new one");
        r.store.generateOtp(otp.identifier, otp.context);
        return Req.ok(otpJson(otp, "OTP sent again to " + otp.identifier));
    }

    /**
     * Checks the OTP of the identifier; the OTP stays valid for the step that follows (reset password). An OTP sent
     * to a new e-mail or mobile number (update context) also stores it on the signed-in user.
     */
    static JsonObject verifyOtp(Req r) {
        r.requireSession();
        String id = identifier(r);
        if (!r.store.checkOtp(id, r.param("otp", ""))) throw new ApiError(-4, "The OTP is incorrect or has expired");
        String context = r.store.otps.get(Store.key(id)).context;
        if (context.startsWith("update_")) return storeIdentifier(r.requireUser(), context.equals("update_mobile"), id);
        return Req.message("OTP verified");
    }

    // ---- sign-up ----

    /** Starts a sign-up: checks the identifiers are free, keeps the details and sends an OTP to the mobile (or e-mail). */
    static JsonObject signupValidate(Req r) {
        r.requireSession();
        String mobile = r.param("mobile", "");
        String email = r.param("email", "");
        if (mobile.isEmpty() && email.isEmpty()) throw new ApiError(-1, "Enter your mobile number or e-mail");
        if (!mobile.isEmpty() && r.store.findUser(mobile) != null || !email.isEmpty() && r.store.findUser(email) != null) {
            throw new ApiError(-5, "An account already exists with these details");
        }
        String password = r.param("password", "");
        if (password.length() < 6) throw new ApiError(-1, "The password needs at least 6 characters");
        JsonObject pending = new JsonObject();
        pending.addProperty("mobile", mobile.replaceAll("[^0-9]", ""));
        pending.addProperty("email", email);
        pending.addProperty("password", password);
        pending.addProperty("firstName", r.param("first_name", r.param("userName", "")));
        pending.addProperty("lastName", r.param("last_name", ""));
        // date of birth (epoch ms) and gender come in additional_params, an object or its JSON text
        pending.add("additional", JsonParser.parseString(r.param("additional_params", "{}")).getAsJsonObject());
        String target = mobile.isEmpty() ? email : mobile;
        Store.Otp otp = r.store.generateOtp(target, "signup");
        String referenceKey = r.store.newId("signup-") + "-" + r.store.randomDigits(6);
        pending.addProperty("target", target);
        r.store.pendingSignups.put(referenceKey, pending);
        JsonObject details = new JsonObject();
        details.addProperty("referenceKey", referenceKey);
        details.addProperty("otpReferenceId", "" + otp.referenceId);
        details.addProperty("target", target);
        JsonObject o = new JsonObject();
        o.addProperty("actionCode", mobile.isEmpty() ? 3 : 1);
        o.add("validateUserDetails", details);
        return Req.ok(o);
    }

    /** Completes a sign-up with the OTP sent for it: creates the account and signs the session in. */
    static JsonObject signupComplete(Req r) {
        Store.Session s = r.requireSession();
        JsonObject pending = r.store.pendingSignups.get(r.param("reference_key", ""));
        if (pending == null) throw new ApiError(-1, "Sign-up not found, please start again");
        String target = pending.get("target").getAsString();
        if (!r.store.checkOtp(target, r.param("otp", ""))) throw new ApiError(-4, "The OTP is incorrect or has expired");
        r.store.pendingSignups.remove(r.param("reference_key", ""));
        JsonObject user = new JsonObject();
        int userId = 1000 + r.store.users.size() + 1;
        while (r.store.users.containsKey("" + userId)) userId++;
        user.addProperty("userId", userId);
        user.addProperty("firstName", pending.get("firstName").getAsString());
        user.addProperty("lastName", pending.get("lastName").getAsString());
        JsonObject additional = pending.getAsJsonObject("additional");
        if (additional.has("dob")) user.addProperty("dob", additional.get("dob").getAsLong());
        if (additional.has("gender")) user.addProperty("gender", additional.get("gender").getAsString());
        user.addProperty("email", pending.get("email").getAsString());
        user.addProperty("mobile", pending.get("mobile").getAsString());
        user.addProperty("password", pending.get("password").getAsString());
        user.addProperty("languages", "ENG");
        user.addProperty("displayLanguage", "ENG");
        user.addProperty("maxDevices", 3);
        user.addProperty("maxScreens", 2);
        user.add("devices", new JsonArray());
        JsonArray profiles = new JsonArray();
        JsonObject master = new JsonObject();
        master.addProperty("profileId", userId * 10);
        master.addProperty("name", pending.get("firstName").getAsString().isEmpty() ? "Me" : pending.get("firstName").getAsString());
        master.addProperty("isMasterProfile", true);
        master.addProperty("isChildren", false);
        master.addProperty("langs", "ENG");
        master.addProperty("imageUrl", "profile-1.png");
        profiles.add(master);
        user.add("profiles", profiles);
        r.store.users.put("" + userId, user);
        JsonObject o = new JsonObject();
        o.addProperty("actionCode", 5);
        o.add("userDetails", signInSession(r, s, user, target));
        return Req.ok(o);
    }

    static JsonObject validateIdentifier(Req r) {
        String id = identifier(r);
        if (r.store.findUser(id) == null) throw new ApiError(-1000, "No account found for " + id);
        return Req.message("Account exists");
    }

    // ---- passwords ----

    /** Forgot password: a new password for the account of the identifier, with the OTP generated for it. */
    static JsonObject resetPassword(Req r) {
        String id = identifier(r);
        JsonObject user = r.store.findUser(id);
        if (user == null) throw new ApiError(-1000, "No account found for " + id);
        if (!r.store.checkOtp(id, r.param("otp", ""))) throw new ApiError(-4, "The OTP is incorrect or has expired");
        String password = r.param("password", "");
        if (password.length() < 6) throw new ApiError(-1, "The password needs at least 6 characters");
        r.store.spendOtp(id);
        user.addProperty("password", password);
        return Req.message("Your password has been updated");
    }

    static JsonObject changePassword(Req r) {
        JsonObject user = r.requireUser();
        if (!r.param("oldPassword", "").equals(CatalogApi.str(user, "password"))) throw new ApiError(-4, "The current password is incorrect");
        String password = r.param("newPassword", "");
        if (password.length() < 6) throw new ApiError(-1, "The password needs at least 6 characters");
        user.addProperty("password", password);
        return Req.message("Your password has been changed");
    }

    /**
     * A new e-mail or mobile number for the signed-in user: sends an OTP to it (statusCode 2, the app's verification of
     * the new identifier), and stores it once verified with that OTP (here or at verify/otp).
     */
    static JsonObject updateIdentifier(Req r) {
        JsonObject user = r.requireUser();
        boolean mobile = r.path.endsWith("/mobile");
        String value = r.param(mobile ? "mobile" : "email", "");
        if (value.isEmpty()) throw new ApiError(-1, "Enter the new " + (mobile ? "mobile number" : "e-mail"));
        if (r.store.findUser(value) != null) throw new ApiError(-5, "This " + (mobile ? "number" : "e-mail") + " is already in use");
        if (r.param("otp") == null) {
            Store.Otp otp = r.store.generateOtp(value, mobile ? "update_mobile" : "update_email");
            JsonObject o = otpJson(otp, "OTP sent to " + value);
            o.addProperty("statusCode", 2);
            return Req.ok(o);
        }
        if (!r.store.checkOtp(value, r.param("otp"))) throw new ApiError(-4, "The OTP is incorrect or has expired");
        r.store.spendOtp(value);
        return storeIdentifier(user, mobile, value);
    }

    static JsonObject storeIdentifier(JsonObject user, boolean mobile, String value) {
        user.addProperty(mobile ? "mobile" : "email", mobile ? value.replaceAll("[^0-9]", "") : value);
        return Req.message((mobile ? "Mobile number" : "E-mail") + " updated");
    }

    static JsonObject signout(Req r) {
        Store.Session s = r.requireSession();
        JsonObject user = r.requireUser();
        Iterator<JsonElement> it = user.getAsJsonArray("devices").iterator();
        while (it.hasNext()) if (it.next().getAsJsonObject().get("boxId").getAsString().equals(s.boxId)) it.remove();
        s.userId = null;
        s.profileId = null;
        r.store.streams.values().removeIf(st -> st.get("sessionId").getAsString().equals(s.id));
        return Req.message("You have been signed out");
    }

    // ---- profiles ----

    static JsonObject profiles(Req r) {
        JsonObject user = r.requireUser();
        JsonArray list = new JsonArray();
        for (JsonElement e : user.getAsJsonArray("profiles")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("profileId", p.get("profileId").getAsInt());
            o.addProperty("name", CatalogApi.str(p, "name"));
            o.addProperty("imageUrl", "img," + CatalogApi.str(p, "imageUrl"));
            o.addProperty("isMasterProfile", p.get("isMasterProfile").getAsBoolean());
            o.addProperty("isPinAvailable", hasPin(p));
            o.addProperty("addProfilePinEnable", hasPin(p));
            o.addProperty("isChildren", p.get("isChildren").getAsBoolean());
            o.addProperty("isProfileLockActive", hasPin(p));
            list.add(o);
        }
        return Req.ok(list);
    }

    static void checkPin(JsonObject profile, String pin) {
        if (hasPin(profile) && !profile.get("pin").getAsString().equals(pin)) throw new ApiError(-820, "The PIN is incorrect");
    }

    static JsonObject activateProfile(Req r) {
        JsonObject user = r.requireUser();
        JsonObject p = profile(user, r.intParam("profileId", -1));
        checkPin(p, r.param("passCode"));
        r.session().profileId = p.get("profileId").getAsInt();
        return Req.message("Profile " + CatalogApi.str(p, "name") + " is active");
    }

    static JsonObject validatePin(Req r) {
        JsonObject user = r.requireUser();
        JsonObject p = profile(user, r.intParam("profile_id", -1));
        if (!hasPin(p)) throw new ApiError(-821, "This profile has no PIN");
        checkPin(p, r.param("pin"));
        return Req.message("PIN verified");
    }

    static JsonObject createProfile(Req r) {
        JsonObject user = r.requireUser();
        JsonArray profiles = user.getAsJsonArray("profiles");
        if (profiles.size() >= 5) throw new ApiError(-1, "You have reached the maximum number of profiles");
        String name = r.param("profileName", r.param("name", ""));
        if (name.isEmpty()) throw new ApiError(-1, "Enter a profile name");
        JsonObject p = new JsonObject();
        int next = 1;
        for (JsonElement e : profiles) next = Math.max(next, e.getAsJsonObject().get("profileId").getAsInt() + 1);
        p.addProperty("profileId", next);
        p.addProperty("name", name);
        p.addProperty("isMasterProfile", false);
        p.addProperty("isChildren", Boolean.parseBoolean(r.param("isChildren", "false")));
        p.addProperty("langs", r.param("langs", CatalogApi.str(user, "languages")));
        p.addProperty("imageUrl", r.param("imageUrl", "profile-" + (1 + next % 3) + ".png"));
        if (r.param("pin") != null && !r.param("pin").isEmpty()) p.addProperty("pin", r.param("pin"));
        profiles.add(p);
        return Req.message("Profile " + name + " created");
    }

    /** Edits a profile (name, kids flag, languages) or its lock (pin, isProfileLockActive); a lock change needs the profile's PIN or a token from re-authentication. */
    static JsonObject updateProfile(Req r) {
        JsonObject user = r.requireUser();
        JsonObject p = profile(user, r.intParam("profileId", r.session().profileId == null ? -1 : r.session().profileId));
        if (r.param("profileName") != null) p.addProperty("name", r.param("profileName"));
        if (r.param("name") != null) p.addProperty("name", r.param("name"));
        if (r.param("isChildren") != null) p.addProperty("isChildren", Boolean.parseBoolean(r.param("isChildren")));
        if (r.param("langs") != null) p.addProperty("langs", r.param("langs"));
        if (r.param("selected_lang_codes") != null) p.addProperty("langs", r.param("selected_lang_codes"));
        if (r.param("pin") != null || r.param("isProfileLockActive") != null) {
            String token = r.param("token");
            boolean authorised = !hasPin(p) || token != null && id(user).equals(r.store.authTokens.get(token))
                    || p.get("pin").getAsString().equals(r.param("oldPin", ""));
            if (!authorised) throw new ApiError(-820, "Confirm your password to change the PIN");
            boolean lock = Boolean.parseBoolean(r.param("isProfileLockActive", "true")) || r.path.endsWith("/create/user/profile/lock");
            if (r.param("pin") != null && !r.param("pin").isEmpty() && lock) p.addProperty("pin", r.param("pin"));
            else if (!lock) p.add("pin", com.google.gson.JsonNull.INSTANCE);
        }
        return Req.message("Profile updated");
    }

    /** Re-authentication with the account password: gives a token for a following sensitive change (profile PIN). */
    static JsonObject authenticate(Req r) {
        JsonObject user = r.requireUser();
        if (!r.param("password", "").equals(CatalogApi.str(user, "password"))) throw new ApiError(-4, "The password is incorrect");
        String token = r.store.newId("auth-") + "-" + r.store.randomDigits(8);
        r.store.authTokens.put(token, id(user));
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        o.addProperty("context", r.param("context", ""));
        return Req.ok(o);
    }

    // ---- preferences ----

    /** Language, display language, time zone, app version and partner (networks) preferences, kept on the user (or the session when nobody is signed in); the languages also on the session's profile. */
    static JsonObject preferences(Req r) {
        Store.Session s = r.requireSession();
        JsonObject user = s.userId == null ? null : r.store.user(s.userId);
        JsonObject target = user != null ? user : new JsonObject();
        if (r.param("selected_lang_codes") != null) target.addProperty("languages", r.param("selected_lang_codes"));
        // The session's profile keeps them too: with profiles on, the app reads the active profile's langs.
        if (r.param("selected_lang_codes") != null && user != null && s.profileId != null) profile(user, s.profileId).addProperty("langs", r.param("selected_lang_codes"));
        if (r.param("display_lang_code") != null) target.addProperty("displayLanguage", r.param("display_lang_code"));
        if (r.param("timezone") != null) target.addProperty("timezone", r.param("timezone"));
        if (r.param("clientAppVersion") != null) target.addProperty("appVersion", r.param("clientAppVersion"));
        if (r.param("networks") != null) target.addProperty("networks", r.param("networks"));
        // The profile form's fields (names, gender, date of birth in epoch ms) belong to the signed-in user only.
        if (user != null) {
            if (r.param("first_name") != null) user.addProperty("firstName", r.param("first_name"));
            if (r.param("last_name") != null) user.addProperty("lastName", r.param("last_name"));
            if (r.param("gender") != null) user.addProperty("gender", r.param("gender"));
            if (r.param("date_of_birth") != null) user.addProperty("dob", Long.parseLong(r.param("date_of_birth")));
        }
        return Req.message("Preferences updated");
    }

    static JsonObject getPreferences(Req r) {
        JsonObject user = r.requireUser();
        JsonObject o = new JsonObject();
        o.addProperty("selected_lang_codes", CatalogApi.str(user, "languages"));
        o.addProperty("display_lang_code", CatalogApi.str(user, "displayLanguage"));
        o.addProperty("timezone", CatalogApi.str(user, "timezone"));
        o.add("languages", r.store.app.get("languages"));
        return Req.ok(o);
    }

    // ---- favourites ----

    /** path + action: 1 adds, 2 removes, anything else tells whether the item is a favourite. */
    static JsonObject favourite(Req r) {
        JsonObject user = r.requireUser();
        String path = r.param("path", "").replaceAll("^/+", "");
        if (!r.store.content.containsKey(path) && !path.startsWith("program/")) throw new ApiError(404, "Content not found");
        java.util.Set<String> favs = r.store.favouritesOf(id(user));
        int action = r.intParam("action", 0);
        if (action == 1) {
            favs.add(path);
            return Req.message("Added to favourites");
        } else if (action == 2) {
            if (!favs.remove(path)) throw new ApiError(-1, "Not in favourites");
            return Req.message("Removed from favourites");
        }
        JsonObject o = new JsonObject();
        o.addProperty("message", favs.contains(path) ? "true" : "false");
        o.addProperty("isFavourite", favs.contains(path));
        return Req.ok(o);
    }

    /** The user's favourites as one section of cards (newest first), offset/count at a time. */
    static JsonObject favourites(Req r) {
        JsonObject user = r.requireUser();
        List<String> paths = new ArrayList<>(r.store.favouritesOf(id(user)));
        java.util.Collections.reverse(paths);
        List<JsonObject> items = new ArrayList<>();
        for (String p : paths) if (r.store.content.containsKey(p)) items.add(r.store.content.get(p));
        int offset = Math.max(0, r.intParam("offset", 0));
        int count = r.intParam("count", 50);
        List<JsonObject> slice = items.subList(Math.min(offset, items.size()), Math.min(items.size(), offset + count));
        JsonObject data = new JsonObject();
        data.addProperty("section", "favourites");
        data.add("cards", CatalogApi.cards(r, slice, null));
        data.addProperty("hasMoreData", offset + slice.size() < items.size());
        data.addProperty("lastIndex", offset + slice.size() - 1);
        JsonArray list = new JsonArray();
        list.add(data);
        return Req.ok(list);
    }

    // ---- devices ----

    /** The user whose token (from the too-many-devices error) is given, else the signed-in user. */
    static JsonObject userByToken(Req r) {
        String token = r.param("auth_token");
        if (token != null && !token.isEmpty()) {
            String userId = r.store.authTokens.get(token);
            if (userId == null) throw new ApiError(-1, "This link has expired, please sign in again");
            return r.store.user(userId);
        }
        return r.requireUser();
    }

    static JsonObject linkedDevices(Req r) {
        JsonObject user = userByToken(r);
        Store.Session s = r.session();
        JsonArray list = new JsonArray();
        for (JsonElement e : user.getAsJsonArray("devices")) {
            JsonObject d = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("boxId", d.get("boxId").getAsString());
            o.addProperty("deviceId", d.get("deviceId").getAsInt());
            o.addProperty("deviceType", CatalogApi.str(d, "deviceName"));
            o.addProperty("deviceSubtype", CatalogApi.str(d, "deviceType"));
            // The app shows the date as it comes: a date the user reads, e.g. "02 Dec 2024".
            o.addProperty("lastUsedDate", CatalogApi.date("dd MMM yyyy", d.get("lastUsed").getAsLong()));
            o.addProperty("isCurrentDevice", s != null && d.get("boxId").getAsString().equals(s.boxId));
            list.add(o);
        }
        return Req.ok(list);
    }

    /** De-links a device from the account (by the too-many-devices token or as the signed-in user); its sessions are signed out. */
    static JsonObject delink(Req r) {
        JsonObject user = userByToken(r);
        String boxId = r.param("box_id", "");
        Iterator<JsonElement> it = user.getAsJsonArray("devices").iterator();
        boolean removed = false;
        while (it.hasNext()) {
            if (it.next().getAsJsonObject().get("boxId").getAsString().equals(boxId)) {
                it.remove();
                removed = true;
            }
        }
        if (!removed) throw new ApiError(-1, "This device is not linked to the account");
        for (Store.Session s : r.store.sessions.values()) {
            if (boxId.equals(s.boxId) && id(user).equals(s.userId)) s.userId = null;
        }
        return Req.message("Device removed");
    }

    static JsonObject logoutSession(Req r) {
        JsonObject user = r.requireUser();
        Store.Session s = r.store.session(r.param("session_id"));
        if (s == null || !id(user).equals(s.userId)) throw new ApiError(-1, "No such session");
        s.userId = null;
        return Req.message("Session signed out");
    }

    // ---- feedback, consent, offers ----

    static JsonObject feedback(Req r) {
        JsonObject user = r.requireUser();
        JsonObject f = new JsonObject();
        f.addProperty("userId", id(user));
        f.addProperty("path", r.param("path", ""));
        f.addProperty("rating", r.param("rating", ""));
        f.addProperty("text", r.param("description", r.param("components", "")));
        f.addProperty("at", System.currentTimeMillis());
        if (f.get("rating").getAsString().isEmpty()) throw new ApiError(-1, "Give a rating");
        r.store.feedback.add(f);
        return Req.message("Thank you for your feedback");
    }

    /** Consent answers are bare: {"status": consent given, "message"} (the SDK reads the top-level status). */
    static JsonObject consentStatus(Req r) {
        JsonObject user = r.requireUser();
        String userId = r.param("user_id", UserApi.id(user));
        if (!userId.equals(UserApi.id(user))) throw new ApiError(-1, "Not your account");
        boolean given = r.store.consents.contains(userId);
        JsonObject o = new JsonObject();
        o.addProperty("status", given);
        o.addProperty("message", given ? "Consent given" : "Consent required");
        return o;
    }

    static JsonObject consent(Req r) {
        JsonObject user = r.requireUser();
        r.store.consents.add(id(user));
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.addProperty("message", "Consent recorded");
        return o;
    }

    /** The subscription offer shown to a signed-in user who holds no package. */
    static JsonObject offers(Req r) {
        JsonObject user = r.requireUser();
        if (!r.store.paidPackages(id(user)).isEmpty()) throw new ApiError(-1, "No offers");
        JsonObject p = r.store.billing.getAsJsonArray("packages").get(0).getAsJsonObject();
        JsonObject o = new JsonObject();
        o.addProperty("description", p.get("name").getAsString() + ": " + p.get("description").getAsString());
        o.addProperty("imgUrl", "img,offers/premium.png");
        o.addProperty("targetPath", "plans/list");
        return Req.ok(o);
    }

    /** The fields of the profile form, filled with the signed-in user's values. */
    static JsonObject profileForm(Req r) {
        JsonObject user = r.requireUser();
        String[][] fields = {{"first_name", "First name", "firstName"}, {"last_name", "Last name", "lastName"},
                {"email", "E-mail", "email"}, {"mobile", "Mobile number", "mobile"}, {"gender", "Gender", "gender"}};
        JsonArray list = new JsonArray();
        for (String[] f : fields) {
            JsonObject o = new JsonObject();
            o.addProperty("code", f[0]);
            o.addProperty("name", f[1]);
            o.addProperty("isMandatory", !f[0].equals("gender"));
            JsonObject info = new JsonObject();
            info.addProperty("value", CatalogApi.str(user, f[2]));
            o.add("info", info);
            list.add(o);
        }
        return Req.ok(list);
    }
}
