// Local Parse server for the app and its tests. Settings come from the environment; defaults point at this machine.
const express = require('express');
const { ParseServer } = require('parse-server');
const FSFilesAdapter = require('@parse/fs-files-adapter');

const host = process.env.PARSE_HOST || '127.0.0.1';
const port = Number(process.env.PARSE_PORT || 1337);
const serverURL = process.env.PARSE_SERVER_URL || `http://${host}:${port}/parse`;

(async () => {
  const server = new ParseServer({
    appId: process.env.PARSE_APP_ID || 'testAppId',
    masterKey: process.env.PARSE_MASTER_KEY || 'testMasterKey',
    serverURL,
    publicServerURL: serverURL,
    databaseURI: process.env.PARSE_DATABASE_URI || 'postgres://parse:parse@127.0.0.1:5432/parse',
    appName: 'talreza',
    // No mail leaves this machine: password-reset mails are only logged.
    emailAdapter: { sendMail: async (m) => console.log('mail to', m.to) },
    filesAdapter: new FSFilesAdapter(), // stores files under ./files of the working folder
    allowClientClassCreation: true,
    fileUpload: { enableForPublic: true, enableForAnonymousUser: true, enableForAuthenticatedUser: true },
    logLevel: process.env.PARSE_LOG_LEVEL || 'error',
  });
  await server.start();
  const app = express();
  app.use('/parse', server.app);
  app.listen(port, host, () => console.log(`parse-server ready on ${serverURL}`));
})().catch((e) => { console.error(e); process.exit(1); });
