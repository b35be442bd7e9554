// Stand-in for the app's RecorderService (https://recorder.example/api), which can't be had here:
// a small HTTPS server on 127.0.0.1:443 that answers the requests the screens send, keeping
// accounts, tokens, tasks and their progress, task codes, points, medals, consignees, orders and
// feedback as state that the requests create and change. Tasks, medals and commodities are seeded
// from stubs/recorder-service.json; commodity images and task samples are served from stubs/files.
// Verification codes are made per request and written to this server's log (standing in for the
// text message or e-mail that would carry them). Speech recognition is not rebuilt: a submitted
// clip is accepted when it is a well-formed WAV with samples.
package recorderservice

import com.espressif.recorder_res.consts.Statuses
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.KeyStore
import java.security.SecureRandom
import java.util.UUID
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

/**
 * Keeps every account, token, verification code, task and order in memory: handle serves GET
 * /api/files/ straight from the files folder and passes every other request to route inside
 * synchronized(this), then adds status 200 to the answer; a thrown Status is answered with its
 * code and message, and any other exception with ErrorParams. Besides files, only the POST paths
 * for login, register, register check and forgotten password work without a known Authorization
 * token. Account, consignee and point-record ids all come from one nextId counter, which reset
 * does not set back.
 */
class Account(val id: Int, val account: String, var password: String, val userCode: String) {
    var gender = "unknown"
    var birthday = ""
    var country = ""
    var province: String? = null
    var firstLang = ""
    var secondLang: String? = null
    var consigneeDef: Int? = null
    var point = 0
    var loggedIn = false
    val taskCodes = LinkedHashSet<String>()
    val progress = HashMap<Int, Int>()          // task id -> contents done
    val completed = LinkedHashSet<Int>()
    val medals = HashMap<Int, Long>()           // medal id -> when it was awarded
    val points = ArrayList<JsonObject>()
    val redeems = ArrayList<JsonObject>()
    val consignees = LinkedHashMap<Int, JsonObject>()
    var invites = 0
}

class Task(val json: JsonObject, val deadlineAt: Long) {
    val id = json["id"].asInt
    var applicants = json["applicants"].asInt
    val contents: JsonArray = json["contents"].asJsonArray
    val code: String? = json["task_code"]?.takeIf { !it.isJsonNull }?.asString
}

class Code(val value: String, val expiresAt: Long)

class Status(val status: Int, message: String) : Exception(message)

object RecorderService {
    private const val CodeLifeMs = 5 * 60_000L
    private val dir = File(System.getProperty("recorder.stubs", "stubs"))
    private val random = SecureRandom()
    private var server: HttpsServer? = null

    /** The server's log: one line per event, verification codes among them. */
    val log: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    private val accounts = LinkedHashMap<String, Account>()
    private val tokens = HashMap<String, Account>()
    private val codes = HashMap<String, Code>()
    private val tasks = LinkedHashMap<Int, Task>()
    private val commodities = LinkedHashMap<Int, JsonObject>()
    private val orders = HashMap<String, Pair<Account, JsonObject>>()
    val feedback: MutableList<JsonObject> = ArrayList()
    private lateinit var data: JsonObject
    private var nextId = 1

    /** Starts the server once, with the seed data; later calls do nothing. */
    @Synchronized
    fun start() {
        if (server != null) return
        reset()
        val keyStore = KeyStore.getInstance("PKCS12")
        File(dir, "recorder.example.p12").inputStream().use { keyStore.load(it, "recorder".toCharArray()) }
        val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        keys.init(keyStore, "recorder".toCharArray())
        val ssl = SSLContext.getInstance("TLS")
        ssl.init(keys.keyManagers, null, null)
        val https = HttpsServer.create(InetSocketAddress("127.0.0.1", 443), 0)
        https.httpsConfigurator = HttpsConfigurator(ssl)
        https.createContext("/api/") { handle(it) }
        https.start()
        server = https
        write("RecorderService listening on https://recorder.example/api")
    }

    /** Forgets every account and all state, and seeds the data file again. */
    @Synchronized
    fun reset() {
        accounts.clear(); tokens.clear(); codes.clear(); tasks.clear(); commodities.clear()
        orders.clear(); feedback.clear(); log.clear()
        data = JsonParser.parseString(File(dir, "recorder-service.json").readText()).asJsonObject
        val now = System.currentTimeMillis()
        data["tasks"].asJsonArray.forEach {
            val json = it.asJsonObject
            tasks[json["id"].asInt] = Task(json, now + json["days"].asLong * 86_400_000L)
        }
        data["commodities"].asJsonArray.forEach { commodities[it.asJsonObject["id"].asInt] = it.asJsonObject.deepCopy() }
    }

    /** The last verification code this server sent to the account, read from its log. */
    fun lastCode(account: String): String? =
        synchronized(log) { log.lastOrNull { it.startsWith("verification code for $account: ") } }?.substringAfterLast(' ')

    private fun write(line: String) {
        log.add(line)
        println("[RecorderService] $line")
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix("/api")
        val body = exchange.requestBody.readBytes()
        write("${exchange.requestMethod} ${exchange.requestURI}")
        try {
            if (exchange.requestMethod == "GET" && path.startsWith("/files/")) {
                val file = File(dir, path.removePrefix("/")).canonicalFile
                if (!file.isFile || !file.path.startsWith(File(dir, "files").canonicalPath)) throw Status(10404, "No such file")
                val bytes = file.readBytes()
                exchange.sendResponseHeaders(200, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
                return
            }
            val answer = synchronized(this) { route(exchange, path, body) }
            answer.addProperty("status", 200)
            reply(exchange, answer)
        } catch (e: Status) {
            reply(exchange, JsonObject().apply { addProperty("status", e.status); addProperty("message", e.message) })
        } catch (e: Exception) {
            write("error on ${exchange.requestMethod} $path: $e")
            reply(exchange, JsonObject().apply { addProperty("status", Statuses.ErrorParams); addProperty("message", "Bad request") })
        }
    }

    private fun reply(exchange: HttpExchange, json: JsonObject) {
        val bytes = json.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=UTF-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun route(exchange: HttpExchange, path: String, body: ByteArray): JsonObject {
        val method = exchange.requestMethod
        val query = exchange.requestURI.rawQuery?.split('&')?.associate {
            java.net.URLDecoder.decode(it.substringBefore('='), "UTF-8") to java.net.URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        } ?: emptyMap()
        val json by lazy { if (body.isEmpty()) JsonObject() else JsonParser.parseString(String(body)) }
        val obj by lazy { json.asJsonObject }
        when ("$method $path") {
            "POST /user/login" -> return login(obj)
            "POST /user/register" -> return register(obj)
            "POST /user/register/check" -> return registerCheck(obj)
            "POST /user/password/forgot" -> return forgotPassword(obj)
        }
        val user = tokens[exchange.requestHeaders.getFirst("Authorization") ?: ""]
            ?: throw Status(Statuses.TokenInvalid, "Invalid token")
        val taskPath = Regex("/user/tasks/(\\d+)(/signup|/progress)?").matchEntire(path)
        val consigneePath = Regex("/user/consignee/(\\d+)").matchEntire(path)
        return when {
            method == "POST" && path == "/user/password/change" -> {
                if (user.password != obj.str("old_password")) throw Status(Statuses.PasswdError, "Wrong password")
                user.password = obj.str("new_password")!!
                JsonObject()
            }
            method == "GET" && path == "/user" -> userInfo(user)
            method == "PUT" && path == "/user" -> updateUser(user, obj)
            method == "POST" && path == "/user/delete" -> {
                if (user.password != obj.str("password")) throw Status(Statuses.PasswdError, "Wrong password")
                accounts.remove(user.account)
                tokens.values.removeAll { it === user }
                write("account ${user.account} deleted")
                JsonObject()
            }
            method == "POST" && path == "/user/feedback" -> {
                if (obj.str("content").isNullOrEmpty()) throw Status(Statuses.ErrorParams, "Empty feedback")
                feedback.add(obj.deepCopy().apply { addProperty("user_id", user.id) })
                JsonObject()
            }
            method == "GET" && path == "/user/tasks" -> JsonObject().apply {
                add("tasks", JsonArray().apply {
                    visibleTasks(user).filter { query["filter"] != "uncompleted" || it.id !in user.completed }
                        .forEach { add(taskJson(user, it)) }
                })
            }
            method == "GET" && path == "/user/tasks/progress" -> JsonObject().apply {
                val completed = query["is_completed"] == "true"
                add("tasks", JsonArray().apply {
                    tasks.values.filter { it.id in user.progress && (it.id in user.completed) == completed }
                        .forEach { add(taskJson(user, it)) }
                })
            }
            method == "GET" && taskPath != null && taskPath.groupValues[2].isEmpty() ->
                taskJson(user, task(user, taskPath.groupValues[1].toInt()))
            method == "POST" && taskPath?.groupValues?.get(2) == "/signup" -> signup(user, task(user, taskPath.groupValues[1].toInt()))
            method == "POST" && taskPath?.groupValues?.get(2) == "/progress" ->
                submit(user, task(user, taskPath.groupValues[1].toInt()), exchange.requestHeaders.getFirst("Content-Type"), body)
            method == "GET" && path == "/user/task/codes" -> JsonObject().apply {
                add("data", JsonArray().apply { user.taskCodes.forEach { add(it) } })
            }
            method == "POST" && path == "/user/task/codes" -> {
                val known = tasks.values.mapNotNull { it.code }.toSet()
                val added = json.asJsonArray.map { it.asString }
                added.firstOrNull { it !in known }?.let { throw Status(Statuses.ErrorParams, "Unknown task code $it") }
                user.taskCodes.addAll(added)
                JsonObject()
            }
            method == "GET" && path == "/user/medals" -> JsonObject().apply {
                add("data", JsonArray().apply {
                    data["medals"].asJsonArray.forEach {
                        val medal = medalJson(it.asJsonObject)
                        user.medals[medal["medal_id"].asInt]?.let { at -> medal.addProperty("create_at", at) }
                        add(medal)
                    }
                })
            }
            method == "GET" && path == "/user/points" -> JsonObject().apply {
                add("data", JsonArray().apply { user.points.forEach { add(it) } })
            }
            method == "GET" && path == "/user/mall" -> JsonObject().apply {
                addProperty("point", user.point)
                addProperty("total_medals", data["medals"].asJsonArray.size())
                addProperty("user_medals", user.medals.size)
                add("commodities", JsonArray().apply {
                    commodities.values.forEach { c -> add(JsonObject().apply {
                        listOf("id", "name", "point", "image").forEach { add(it, c[it]) }
                    }) }
                })
            }
            method == "POST" && path == "/user/commodity/redeem" -> {
                val commodity = commodities[obj["commodity_id"].asInt] ?: throw Status(Statuses.NotFound, "No such commodity")
                if (obj["consignee_id"].asInt !in user.consignees) throw Status(Statuses.NotFound, "No such consignee")
                checkRedeem(user, commodity)
                val orderId = UUID.randomUUID().toString()
                orders[orderId] = user to commodity
                JsonObject().apply { addProperty("order_id", orderId) }
            }
            method == "POST" && path == "/user/commodity/order" -> {
                val (owner, commodity) = orders[obj.str("order_id")]?.takeIf { it.first === user }
                    ?: throw Status(Statuses.NotFound, "No such order")
                checkRedeem(user, commodity)
                orders.remove(obj.str("order_id"))
                commodity.addProperty("stock", commodity["stock"].asInt - 1)
                owner.point -= commodity["point"].asInt
                owner.redeems.add(JsonObject().apply {
                    add("point", commodity["point"])
                    addProperty("create_at", System.currentTimeMillis())
                    add("commodity_name", commodity["name"])
                })
                JsonObject()
            }
            method == "GET" && path == "/user/commodity/redeems" -> JsonObject().apply {
                add("data", JsonArray().apply { user.redeems.forEach { add(it) } })
            }
            method == "GET" && path == "/user/consignees" -> JsonObject().apply {
                addProperty("count", user.consignees.size)
                add("data", JsonArray().apply {
                    user.consignees.values.forEach {
                        add(it.deepCopy().apply { addProperty("isDefault", it["id"].asInt == user.consigneeDef) })
                    }
                })
            }
            method == "POST" && path == "/user/consignee" -> {
                val id = nextId++
                saveConsignee(user, id, obj)
                JsonObject().apply { addProperty("id", id) }
            }
            method == "PUT" && consigneePath != null -> {
                val id = consigneePath.groupValues[1].toInt()
                if (id !in user.consignees) throw Status(Statuses.NotFound, "No such consignee")
                saveConsignee(user, id, obj)
                JsonObject()
            }
            method == "DELETE" && consigneePath != null -> {
                val id = consigneePath.groupValues[1].toInt()
                user.consignees.remove(id) ?: throw Status(Statuses.NotFound, "No such consignee")
                if (user.consigneeDef == id) user.consigneeDef = null
                JsonObject()
            }
            else -> throw Status(Statuses.NotFound, "No such path: $method $path")
        }
    }

    private fun JsonObject.str(key: String): String? = get(key)?.takeIf { !it.isJsonNull }?.asString

    private fun newCode(purpose: String, account: String) {
        val code = String.format("%06d", random.nextInt(1_000_000))
        codes["$purpose:$account"] = Code(code, System.currentTimeMillis() + CodeLifeMs)
        write("verification code for $account: $code")
    }

    private fun checkCode(purpose: String, account: String, value: String?) {
        val code = codes["$purpose:$account"]
        if (code == null || code.value != value) throw Status(Statuses.NotFound, "Wrong verification code")
        if (code.expiresAt < System.currentTimeMillis()) throw Status(Statuses.Expired, "The verification code has expired")
    }

    private fun login(obj: JsonObject): JsonObject {
        val user = accounts[obj.str("account")] ?: throw Status(Statuses.UserNotExist, "No such account")
        if (user.password != obj.str("password")) throw Status(Statuses.PasswdError, "Wrong password")
        val token = UUID.randomUUID().toString().replace("-", "")
        tokens[token] = user
        val answer = JsonObject()
        answer.addProperty("id", user.id)
        answer.addProperty("accessToken", token)
        answer.addProperty("point", user.point)
        if (!user.loggedIn) {
            user.loggedIn = true
            award(user, "Login", 1)?.let { answer.add("medal", it) }
        }
        return answer
    }

    private fun register(obj: JsonObject): JsonObject {
        val account = obj.str("account") ?: throw Status(Statuses.ErrorParams, "No account")
        if (!obj.has("verificationCode")) {
            if (account in accounts) throw Status(Statuses.UserExist, "The account exists")
            newCode("register", account)
            return JsonObject()
        }
        checkCode("register", account, obj.str("verificationCode"))
        if (!obj.has("password")) return JsonObject()
        if (account in accounts) throw Status(Statuses.UserExist, "The account exists")
        val inviter = obj.str("invite_code")?.let { code ->
            accounts.values.firstOrNull { it.userCode == code } ?: throw Status(Statuses.ErrorParams, "Unknown invite code")
        }
        var userCode: String
        do {
            userCode = (1..6).map { "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"[random.nextInt(32)] }.joinToString("")
        } while (accounts.values.any { it.userCode == userCode })
        val user = Account(nextId++, account, obj.str("password")!!, userCode)
        user.gender = obj.str("gender") ?: "unknown"
        user.birthday = obj.str("birthday") ?: ""
        user.country = obj.str("country") ?: ""
        user.province = obj.str("province")
        user.firstLang = obj.str("first_lang") ?: ""
        user.secondLang = obj.str("second_lang")
        accounts[account] = user
        codes.remove("register:$account")
        addPoints(user, data["points"].asJsonObject["register"].asInt, "Register", null)
        if (inviter != null) {
            inviter.invites++
            addPoints(inviter, data["points"].asJsonObject["invite"].asInt, "Invite", user.id)
            award(inviter, "Invite", inviter.invites)
        }
        write("account $account registered")
        return JsonObject()
    }

    private fun registerCheck(obj: JsonObject): JsonObject {
        obj.str("account")?.let { if (it in accounts) throw Status(Statuses.UserExist, "The account exists") }
        obj.str("invite_code")?.let { code ->
            if (accounts.values.none { it.userCode == code }) throw Status(Statuses.NotFound, "Unknown invite code")
        }
        return JsonObject()
    }

    private fun forgotPassword(obj: JsonObject): JsonObject {
        val account = obj.str("account") ?: throw Status(Statuses.ErrorParams, "No account")
        val user = accounts[account] ?: throw Status(Statuses.UserNotExist, "No such account")
        if (!obj.has("verificationCode")) {
            newCode("forgot", account)
            return JsonObject()
        }
        checkCode("forgot", account, obj.str("verificationCode"))
        user.password = obj.str("password") ?: throw Status(Statuses.ErrorParams, "No password")
        codes.remove("forgot:$account")
        return JsonObject()
    }

    /** A value that is not set is left out, as the app's UserInfoGetResult expects. */
    private fun userInfo(user: Account) = JsonObject().apply {
        addProperty("id", user.id)
        addProperty("account", user.account)
        addProperty("user_code", user.userCode)
        addProperty("birthday", user.birthday)
        addProperty("country", user.country)
        user.province?.let { addProperty("province", it) }
        addProperty("first_lang", user.firstLang)
        user.secondLang?.let { addProperty("second_lang", it) }
        user.consigneeDef?.let { addProperty("consignee_def", it) }
        addProperty("point", user.point)
    }

    /** Only the keys present change; a JSON null clears province or second_lang. */
    private fun updateUser(user: Account, obj: JsonObject): JsonObject {
        obj.str("birthday")?.let { user.birthday = it }
        obj.str("country")?.let { user.country = it }
        if (obj.has("province")) user.province = obj.str("province")
        obj.str("first_lang")?.let { user.firstLang = it }
        if (obj.has("second_lang")) user.secondLang = obj.str("second_lang")
        return JsonObject()
    }

    private fun addPoints(user: Account, point: Int, type: String, from: Int?) {
        user.point += point
        user.points.add(JsonObject().apply {
            addProperty("id", nextId++)
            addProperty("user_id", user.id)
            addProperty("point", point)
            addProperty("create_at", System.currentTimeMillis())
            addProperty("type", type)
            addProperty("from", from)
        })
    }

    private fun medalJson(medal: JsonObject) = JsonObject().apply {
        listOf("medal_id", "name", "type", "count").forEach { add(it, medal[it]) }
        addProperty("image", "")
    }

    /** Awards the medal of this type whose count has just been reached, once; returns it. */
    private fun award(user: Account, type: String, count: Int): JsonObject? {
        val medal = data["medals"].asJsonArray.map { it.asJsonObject }
            .firstOrNull { it["type"].asString == type && it["count"].asInt == count && it["medal_id"].asInt !in user.medals }
            ?: return null
        val at = System.currentTimeMillis()
        user.medals[medal["medal_id"].asInt] = at
        return medalJson(medal).apply { addProperty("create_at", at) }
    }

    private fun visibleTasks(user: Account) = tasks.values.filter { it.code == null || it.code in user.taskCodes }

    private fun task(user: Account, id: Int): Task =
        tasks[id]?.takeIf { it in visibleTasks(user) } ?: throw Status(Statuses.NotFound, "No such task")

    private fun taskJson(user: Account, task: Task): JsonObject {
        val json = JsonObject()
        listOf("id", "name", "total_applicants", "priority", "language", "age", "gender", "err_rate", "point",
            "task_code", "has_board", "speed", "description", "description_board", "distance")
            .forEach { key -> task.json[key]?.let { json.add(key, it) } }
        val left = task.deadlineAt - System.currentTimeMillis()
        json.addProperty("deadline", maxOf(left, 0))
        json.addProperty("time_left", maxOf(left, 0))
        json.addProperty("is_valid", left > 0)
        json.addProperty("applicants", task.applicants)
        json.addProperty("applicants_full", task.applicants >= task.json["total_applicants"].asInt)
        json.addProperty("content_size", task.contents.size())
        val done = user.progress[task.id]
        json.addProperty("registered", done != null)
        json.addProperty("progress", done ?: 0)
        json.add("samplePath", task.json["sample"])
        nextContent(task, done)?.let {
            json.addProperty("has_next", true)
            json.add("next_content_id", it["id"])
            json.add("next_content", it["text"])
        }
        return json
    }

    private fun nextContent(task: Task, done: Int?): JsonObject? =
        if (done == null || done >= task.contents.size()) null else task.contents[done].asJsonObject

    private fun next(task: Task, done: Int) = JsonObject().apply {
        val content = nextContent(task, done)!!
        addProperty("has_next", true)
        addProperty("progress", done)
        add("next_content_id", content["id"])
        add("next_content", content["text"])
        add("samplePath", task.json["sample"])
        add("speed", task.json["speed"])
    }

    private fun signup(user: Account, task: Task): JsonObject {
        if (task.id in user.progress) throw Status(Statuses.TaskRegistered, "Already registered")
        if (task.deadlineAt < System.currentTimeMillis()) throw Status(Statuses.TaskExpired, "The task has expired")
        if (task.applicants >= task.json["total_applicants"].asInt) throw Status(Statuses.TaskApplicantsFull, "The task is full")
        task.applicants++
        user.progress[task.id] = 0
        return next(task, 0)
    }

    private fun submit(user: Account, task: Task, contentType: String?, body: ByteArray): JsonObject {
        val done = user.progress[task.id] ?: throw Status(Statuses.TaskNotRegister, "Not registered")
        val parts = multipart(contentType, body)
        val expected = nextContent(task, done) ?: throw Status(Statuses.ProgressError, "The task is complete")
        if (parts["content_id"]?.let { String(it) } != expected["id"].asString) {
            throw Status(Statuses.ProgressError, "Not the next content")
        }
        if (!isWav(parts["file"])) throw Status(Statuses.SpeechRecognizeFailed, "The recording could not be recognized")
        user.progress[task.id] = done + 1
        if (done + 1 < task.contents.size()) return next(task, done + 1)
        user.completed.add(task.id)
        val point = task.json["point"].asInt
        addPoints(user, point, "Task", task.id)
        return JsonObject().apply {
            addProperty("has_next", false)
            addProperty("point", point)
            award(user, "Task", user.completed.size)?.let { add("medal", it) }
        }
    }

    /** The form-data parts of a multipart body, by name. */
    private fun multipart(contentType: String?, body: ByteArray): Map<String, ByteArray> {
        val boundary = contentType?.substringAfter("boundary=", "")?.takeIf { it.isNotEmpty() }
            ?: throw Status(Statuses.ErrorParams, "Not multipart")
        val text = String(body, Charsets.ISO_8859_1)
        return text.split("--$boundary").drop(1).filter { !it.startsWith("--") }.associate { part ->
            val head = part.substringBefore("\r\n\r\n")
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: ""
            name to part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        }
    }

    /** RIFF/WAVE with a PCM fmt chunk and a data chunk holding at least one sample. */
    private fun isWav(bytes: ByteArray?): Boolean {
        if (bytes == null || bytes.size < 44) return false
        val buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
        if (String(bytes, 0, 4) != "RIFF" || String(bytes, 8, 4) != "WAVE") return false
        var offset = 12
        var blockAlign = 0
        while (offset + 8 <= bytes.size) {
            val id = String(bytes, offset, 4)
            val size = buffer.getInt(offset + 4)
            if (size < 0) return false
            if (id == "fmt ") {
                if (buffer.getShort(offset + 8).toInt() != 1 || buffer.getShort(offset + 10) < 1) return false
                blockAlign = buffer.getShort(offset + 20).toInt()
            } else if (id == "data") {
                return blockAlign > 0 && size >= blockAlign && offset + 8 + size <= bytes.size
            }
            offset += 8 + size + (size and 1)
        }
        return false
    }

    private fun checkRedeem(user: Account, commodity: JsonObject) {
        if (user.point < commodity["point"].asInt) throw Status(Statuses.PointLess, "Not enough points")
        if (commodity["stock"].asInt <= 0) throw Status(Statuses.OutOfStock, "Out of stock")
    }

    private fun saveConsignee(user: Account, id: Int, obj: JsonObject) {
        val consignee = JsonObject()
        listOf("name", "tel", "email", "address", "postal_code").forEach { consignee.add(it, obj[it] ?: JsonNull.INSTANCE) }
        consignee.addProperty("id", id)
        consignee.addProperty("user_id", user.id)
        user.consignees[id] = consignee
        if (obj["isDefault"]?.asBoolean == true) user.consigneeDef = id
        else if (user.consigneeDef == id) user.consigneeDef = null
    }

    @JvmStatic
    fun main(args: Array<String>) {
        start()
    }
}
