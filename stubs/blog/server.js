// Stand-in for the blog feed server the Home tab reads (news2/NewsApi): a small Node server without
// dependencies. It serves the posts of posts.json, newest first, paged by offset and limit:
//   GET /webflow_blogs_wrapper?offset=<n>&limit=<n>  ->  JSON array of posts
// Each post has the fields of com.talreza.android.news.data.model.News. Paths in thumbUrl and link
// ("/...") are made absolute against this server.
// Start: node stubs/blog/server.js   (BLOG_HOST default 127.0.0.1, BLOG_PORT default 8190,
// BLOG_POSTS default posts.json beside this file)
const http = require('http');
const fs = require('fs');
const path = require('path');

const host = process.env.BLOG_HOST || '127.0.0.1';
const port = Number(process.env.BLOG_PORT || 8190);
const postsFile = process.env.BLOG_POSTS || path.join(__dirname, 'posts.json');

// Read on each request, so edits to the data file show without a restart.
function loadPosts() {
  const posts = JSON.parse(fs.readFileSync(postsFile, 'utf8'));
  return posts.sort((a, b) => b.date.localeCompare(a.date));
}

// A missing value takes the default; anything but a whole number >= 0 is refused.
function count(value, fallback) {
  if (value === null) return fallback;
  return /^\d+$/.test(value) ? Number(value) : NaN;
}

function send(res, status, body) {
  res.writeHead(status, { 'Content-Type': 'application/json; charset=utf-8' });
  res.end(JSON.stringify(body));
}

const server = http.createServer((req, res) => {
  const url = new URL(req.url, `http://${req.headers.host || `${host}:${port}`}`);
  if (req.method !== 'GET' || url.pathname !== '/webflow_blogs_wrapper') {
    return send(res, 404, { error: 'not found' });
  }
  const offset = count(url.searchParams.get('offset'), 0);
  const limit = count(url.searchParams.get('limit'), 10);
  if (Number.isNaN(offset) || Number.isNaN(limit)) {
    return send(res, 400, { error: 'offset and limit must be whole numbers' });
  }
  let posts;
  try {
    posts = loadPosts();
  } catch (e) {
    return send(res, 500, { error: `cannot read ${postsFile}: ${e.message}` });
  }
  const absolute = (p) => (p.startsWith('/') ? url.origin + p : p);
  send(res, 200, posts.slice(offset, offset + limit).map((post) => ({
    ...post,
    thumbUrl: absolute(post.thumbUrl),
    link: absolute(post.link),
  })));
});

server.listen(port, host, () => console.log(`blog server ready on http://${host}:${port}/`));
