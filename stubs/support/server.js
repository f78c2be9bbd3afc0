// Stand-in for the in-app support SDK's server (contact-us chat and FAQ): a small Node server
// without dependencies. Conversations and messages are kept in memory; FAQ sections and questions
// are read from faqs.json. Paths the app's SDK calls (conversation/ConversationManager,
// app/flow/TextMessage, app/support/faq/SectionRepository, through app/network/*):
//   POST /issues/                      form user_id [email name]  -> {id}        files a conversation
//   GET  /issues/?user_id=<key>                                  -> {issues: [{id, messages}]}
//   POST /issues/<id>/messages/        form body type refers     -> the message
//   GET  /faqs/                                                  -> {faq_sections: [{id, title, faqs: [{id, title, body, tags}]}]}
//   GET  /faqs/<id>/                                             -> one question
// Each of these needs "Authorization: Basic base64(<api key>:)" and the form/query field
// platform-id = <app id>. A message is {id, body, type, origin ("mobile" or "admin"),
// author {name}, created_at (ISO-8601), epoch (ms)}.
// The support team's side (an agent, or a test):
//   GET  /admin/issues/                                          -> {issues: [{id, user_id, email, messages}]}
//   POST /admin/issues/<id>/messages/  JSON or form body [name]  -> the reply (origin "admin")
//   POST /admin/offline                JSON {offline: true|false} while offline the app's paths answer 503
// Start: node stubs/support/server.js   (SUPPORT_HOST default 127.0.0.1, SUPPORT_PORT 8765,
// SUPPORT_API_KEY local-support-key, SUPPORT_APP_ID talreza_platform_local, SUPPORT_FAQS faqs.json
// beside this file). The app's side of these settings is src/main/res/values/support_values.xml.
const http = require('http');
const fs = require('fs');
const path = require('path');
const { URL } = require('url');

const host = process.env.SUPPORT_HOST || '127.0.0.1';
const port = Number(process.env.SUPPORT_PORT || 8765);
const apiKey = process.env.SUPPORT_API_KEY || 'local-support-key';
const appId = process.env.SUPPORT_APP_ID || 'talreza_platform_local';
const faqsFile = process.env.SUPPORT_FAQS || path.join(__dirname, 'faqs.json');

const issues = [];   // {id, user_id, email, name, messages: [...]}
let nextId = 1;
let offline = false;

function send(res, status, body) {
  res.writeHead(status, { 'Content-Type': 'application/json; charset=utf-8' });
  res.end(JSON.stringify(body));
}

function readBody(req) {
  return new Promise((resolve, reject) => {
    let data = '';
    req.setEncoding('utf8');
    req.on('data', (chunk) => { data += chunk; });
    req.on('end', () => resolve(data));
    req.on('error', reject);
  });
}

// Form-encoded or JSON, by Content-Type.
function parseFields(req, text) {
  if ((req.headers['content-type'] || '').includes('application/json')) return text ? JSON.parse(text) : {};
  return Object.fromEntries(new URLSearchParams(text));
}

function message(body, origin, name) {
  const now = Date.now();
  return { id: String(nextId++), body, type: 'txt', origin, author: { name: name || '' },
    created_at: new Date(now).toISOString(), epoch: now };
}

function authorized(req, fields) {
  const expected = 'Basic ' + Buffer.from(apiKey + ':').toString('base64');
  return req.headers.authorization === expected && fields['platform-id'] === appId;
}

function findIssue(id) {
  return issues.find((i) => i.id === id);
}

async function handleApp(req, res, url, fields) {
  if (offline) return send(res, 503, { error: 'support is offline' });
  if (!authorized(req, fields)) return send(res, 401, { error: 'unknown app' });
  const p = url.pathname;
  if (p === '/issues/' && req.method === 'POST') {
    if (!fields.user_id) return send(res, 400, { error: 'user_id required' });
    const issue = { id: String(nextId++), user_id: fields.user_id, email: fields.email || null, name: fields.name || null, messages: [] };
    issues.push(issue);
    return send(res, 201, { id: issue.id });
  }
  if (p === '/issues/' && req.method === 'GET') {
    if (!fields.user_id) return send(res, 400, { error: 'user_id required' });
    const mine = issues.filter((i) => i.user_id === fields.user_id).map((i) => ({ id: i.id, messages: i.messages }));
    return send(res, 200, { issues: mine });
  }
  let m = p.match(/^\/issues\/([^/]+)\/messages\/$/);
  if (m && req.method === 'POST') {
    const issue = findIssue(m[1]);
    if (!issue || issue.user_id !== fields.user_id) return send(res, 404, { error: 'no such conversation' });
    if (!fields.body || !fields.body.trim()) return send(res, 400, { error: 'body required' });
    const msg = message(fields.body, 'mobile', fields.name || issue.name);
    issue.messages.push(msg);
    return send(res, 201, msg);
  }
  if (p === '/faqs/' && req.method === 'GET') {
    return send(res, 200, { faq_sections: JSON.parse(fs.readFileSync(faqsFile, 'utf8')).sections });
  }
  m = p.match(/^\/faqs\/([^/]+)\/$/);
  if (m && req.method === 'GET') {
    for (const section of JSON.parse(fs.readFileSync(faqsFile, 'utf8')).sections) {
      const faq = section.faqs.find((f) => f.id === m[1]);
      if (faq) return send(res, 200, { ...faq, section_id: section.id });
    }
    return send(res, 404, { error: 'no such question' });
  }
  return send(res, 404, { error: 'not found' });
}

function handleAdmin(req, res, url, fields) {
  const p = url.pathname;
  if (p === '/admin/issues/' && req.method === 'GET') return send(res, 200, { issues });
  const m = p.match(/^\/admin\/issues\/([^/]+)\/messages\/$/);
  if (m && req.method === 'POST') {
    const issue = findIssue(m[1]);
    if (!issue) return send(res, 404, { error: 'no such conversation' });
    if (!fields.body || !String(fields.body).trim()) return send(res, 400, { error: 'body required' });
    const msg = message(String(fields.body), 'admin', fields.name || 'Support');
    issue.messages.push(msg);
    return send(res, 201, msg);
  }
  if (p === '/admin/offline' && req.method === 'POST') {
    offline = Boolean(fields.offline);
    return send(res, 200, { offline });
  }
  return send(res, 404, { error: 'not found' });
}

const server = http.createServer(async (req, res) => {
  try {
    const url = new URL(req.url, `http://${host}:${port}`);
    const fields = { ...Object.fromEntries(url.searchParams), ...parseFields(req, await readBody(req)) };
    if (url.pathname.startsWith('/admin/')) return handleAdmin(req, res, url, fields);
    return await handleApp(req, res, url, fields);
  } catch (e) {
    return send(res, 400, { error: String(e.message || e) });
  }
});

server.listen(port, host, () => console.log(`support server on http://${host}:${port}`));
