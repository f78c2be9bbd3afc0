// Loads seed.json (catalogue: Category tree and Image products) into the local Parse server through its REST API.
// Idempotent: rows of the seeded classes are deleted first. Files come from ./seed and are uploaded each run.
const fs = require('fs');
const path = require('path');

const serverURL = process.env.PARSE_SERVER_URL || `http://127.0.0.1:${process.env.PARSE_PORT || 1337}/parse`;
const headers = {
  'X-Parse-Application-Id': process.env.PARSE_APP_ID || 'testAppId',
  'X-Parse-Master-Key': process.env.PARSE_MASTER_KEY || 'testMasterKey',
};

async function call(method, url, body, type = 'application/json') {
  const res = await fetch(serverURL + url, {
    method, headers: { ...headers, 'Content-Type': type },
    body: body === undefined || type !== 'application/json' ? body : JSON.stringify(body),
  });
  const json = await res.json();
  if (!res.ok) throw new Error(`${method} ${url}: ${res.status} ${JSON.stringify(json)}`);
  return json;
}

async function upload(file) {
  const { name, url } = await call('POST', `/files/${file}`, fs.readFileSync(path.join(__dirname, 'seed', file)), 'image/png');
  return { __type: 'File', name, url };
}

async function clear(className) {
  const { results } = await call('GET', `/classes/${className}?limit=1000&keys=objectId`);
  for (const { objectId } of results) await call('DELETE', `/classes/${className}/${objectId}`);
}

(async () => {
  const seed = JSON.parse(fs.readFileSync(path.join(__dirname, 'seed.json'), 'utf8'));
  await clear('Image');
  await clear('Category');
  const ids = {};
  // Parents come before their children in seed.json, so each parent's objectId is known when a child is saved.
  for (const { key, parent, thumb, ...fields } of seed.Category) {
    const row = { ...fields, thumb: await upload(thumb) };
    if (parent) row.parent = { __type: 'Pointer', className: 'Category', objectId: ids[parent] };
    ids[key] = (await call('POST', '/classes/Category', row)).objectId;
  }
  for (const { category, image, ...fields } of seed.Image) {
    const file = await upload(image);
    await call('POST', '/classes/Image', {
      ...fields, thumb: file, image: file,
      category: { __type: 'Pointer', className: 'Category', objectId: ids[category] },
    });
  }
  console.log(`seeded ${seed.Category.length} Category, ${seed.Image.length} Image`);
})().catch((e) => { console.error(e); process.exit(1); });
